/*
 * Keeps ordered-list numbering in step with edits. Each OrderedListSpan belongs to an
 * OrderingGroup whose order list fixes the sequence. Each span's mark shows a group number that
 * must be rewritten whenever that list changes. The adding methods merge neighbouring groups into
 * the current span's group, reCalculateOrderedList joins or splits groups around the cursor, and
 * the removing method moves the spans that follow into a new group.
 */
package com.sytevel.richtexteditor.util;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;

import com.sytevel.richtexteditor.span.list.Group;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;

import java.util.Iterator;
import java.util.List;

public class OrderedListUtils {

  /**
   * Detaches the span, then checks the span before start. If that span is not last in its group,
   * the current span is inserted after it, the whole group is renumbered and the method returns.
   * Example: with the previous span at item 2 of three, the current span becomes 3 and the old
   * item 3 becomes 4. Otherwise the previous group is appended first, then the current span, then
   * the group found at end.
   */
  public static void newReCalculateOrderedListsWhileAdding(Spannable text, OrderedListSpan
          currentSpan, int start, int end) {
    OrderingGroup currentGroup = currentSpan.getOrderingGroup();
    OrderingGroup previous;
    currentGroup.removeListParagraph(currentSpan);

    //check previous
    if (start > 0) {
      OrderedListSpan[] previousSpans = text.getSpans(start - 1, start, OrderedListSpan.class);
      if (previousSpans != null && previousSpans.length > 0) {
        previous = previousSpans[0].getOrderingGroup();

        //check is the current index is not the last
        if (previous.getOrderList().indexOf(previousSpans[0]) != previous.getOrderList().size() - 1) {
          //insert after the previous span and renumber the whole group
          previous.insertListParagraph(previousSpans[0], currentSpan);

          currentSpan.setOrderingGroup(previous);
          updateListMarksValue(previous);
          return;
        }

        if (previous != currentGroup) {
          //move the previous group into the current one
          List<OrderedListSpan> currentGroupCollection = previous.getOrderList();
          Iterator<OrderedListSpan> iterator = currentGroupCollection.iterator();
          while (iterator.hasNext()) {
            OrderedListSpan current = iterator.next();
            currentGroup.addListParagraph(current);
            current.setOrderingGroup(currentGroup);
            setOrderForMark(currentGroup, current);
          }

          // The list is cleared after the loop rather than during it, because removing while
          // iterating would break the iterator.
          currentGroupCollection.clear();
        }
      }
    }

    currentGroup.addListParagraph(currentSpan);
    currentSpan.setOrderingGroup(currentGroup);
    setOrderForMark(currentGroup, currentSpan);

    //check next
    if (end < text.length()) {
      OrderedListSpan[] nextSpans = text.getSpans(end, end + 1, OrderedListSpan.class);
      if (nextSpans != null && nextSpans.length > 0) {
        Group next = nextSpans[0].getOrderingGroup();

        // Skips a missing group, and skips the span's own group, which would otherwise be added
        // into itself.
        if (next != currentGroup && next != null) {
          List<OrderedListSpan> currentGroupCollection = next.getOrderList();
          Iterator<OrderedListSpan> iterator = currentGroupCollection.iterator();
          while (iterator.hasNext()) {
            OrderedListSpan current = iterator.next();
            currentGroup.addListParagraph(current);
            current.setOrderingGroup(currentGroup);
            setOrderForMark(currentGroup, current);
          }
          currentGroupCollection.clear();
        }
      }
    }
  }

  /**
   * Checks spans at the cursor and at two past the next newline. Example: cursor 3 with a newline
   * at 5 checks position 7. If no newline is found, idx is -1 and 1 fails the > 1 test.
   */
  public static void reCalculateOrderedList(int cursorPos, Editable editToGetTextFrom) {
    OrderedListSpan[] allSpans = editToGetTextFrom.getSpans(cursorPos, cursorPos, OrderedListSpan.class);
    int idx = TextUtils.indexOf(editToGetTextFrom.toString(),'\n',cursorPos);
    int checkingBottomIndex = idx + 2;

    if (checkingBottomIndex > 1 && editToGetTextFrom.length() > checkingBottomIndex) {
      OrderedListSpan[] bottomSpans = editToGetTextFrom.getSpans(checkingBottomIndex, checkingBottomIndex, OrderedListSpan.class);

      if (bottomSpans.length != 0) {
        // With no list at the cursor, the bottom span and the spans after it form a new group
        // numbered from 1. Example: at index 2 of five items, items 2, 3 and 4 become 1, 2 and 3.
        if (allSpans.length == 0) {
          OrderingGroup bottomFirstGroup = bottomSpans[0].getOrderingGroup();
          List<OrderedListSpan> bottomFirstGroupHelper = bottomFirstGroup.getOrderList();
          int itemInListPos = bottomFirstGroupHelper.indexOf(bottomSpans[0]);
          int bottomGroupListSize = bottomFirstGroupHelper.size();

          OrderingGroup newGroup = new OrderingGroup();

          for (int i = itemInListPos; i < bottomGroupListSize; i++) {
            OrderedListSpan currOrderedListSpan = bottomFirstGroupHelper.get(i);
            currOrderedListSpan.setOrderingGroup(newGroup);
            newGroup.addListParagraph(currOrderedListSpan);
            currOrderedListSpan.getMarkSpan().setGroupNumber(i - itemInListPos + 1);
          }
          bottomFirstGroup.removeAllItemsStartForm(bottomSpans[0]);
          return;
        }

        // Bottom items are appended and numbered after the cursor group's size taken before the
        // loop. Example: a three-item group gaining two items numbers them 4 and 5.
        OrderingGroup firstGroup = allSpans[0].getOrderingGroup();
        int firstGroupListSize = firstGroup.getOrderList().size();
        OrderingGroup bottomGroup = bottomSpans[0].getOrderingGroup();

        //already the same group
        if(firstGroup == bottomGroup) return;

        List<OrderedListSpan> bottomGroupHelper = bottomGroup.getOrderList();

        for (int i = 0; i < bottomGroupHelper.size(); i++) {
          OrderedListSpan currOrderedListSpan = bottomGroupHelper.get(i);
          firstGroup.addListParagraph(currOrderedListSpan);
          currOrderedListSpan.getMarkSpan().setGroupNumber(firstGroupListSize + i + 1);
          currOrderedListSpan.setOrderingGroup(firstGroup);
        }
        bottomGroup.removeAllItems();
      }
    }
  }


  /**
   * Same merge as newReCalculateOrderedListsWhileAdding, but a differing previous group is always
   * moved in whole, with no mid-group insertion.
   */
  public static void reCalculateOrderedListsWhileAdding(Spannable text, OrderedListSpan currentSpan, int start, int end) {
    OrderingGroup currentGroup = currentSpan.getOrderingGroup();
    OrderingGroup previous;
    currentGroup.removeListParagraph(currentSpan);

    //check previous
    if (start > 0) {
      OrderedListSpan[] previousSpans = text.getSpans(start - 1, start, OrderedListSpan.class);
      if (previousSpans != null && previousSpans.length > 0) {
        previous = previousSpans[0].getOrderingGroup();

        if (previous != currentGroup && previous != null) {
          //move the previous group into the current one
          List<OrderedListSpan> currentGroupCollection = previous.getOrderList();
          Iterator<OrderedListSpan> iterator = currentGroupCollection.iterator();
          while (iterator.hasNext()) {
            OrderedListSpan current = iterator.next();
            currentGroup.addListParagraph(current);
            current.setOrderingGroup(currentGroup);
            setOrderForMark(currentGroup, current);
          }

          currentGroupCollection.clear();
        }
      }
    }

    currentGroup.addListParagraph(currentSpan);
    currentSpan.setOrderingGroup(currentGroup);
    setOrderForMark(currentGroup, currentSpan);

    //check next
    if (end < text.length()) {
      OrderedListSpan[] nextSpans = text.getSpans(end, end + 1, OrderedListSpan.class);
      if (nextSpans != null && nextSpans.length > 0) {
        Group next = nextSpans[0].getOrderingGroup();

        if (next != currentGroup && next != null) {
          List<OrderedListSpan> currentGroupCollection = next.getOrderList();
          Iterator<OrderedListSpan> iterator = currentGroupCollection.iterator();
          while (iterator.hasNext()) {
            OrderedListSpan current = iterator.next();
            currentGroup.addListParagraph(current);
            current.setOrderingGroup(currentGroup);
            setOrderForMark(currentGroup, current);
          }
          currentGroupCollection.clear();
        }
      }
    }
  }

  /**
   * Spans after the removed one form a new group numbered from 1. Example: index 1 of four items
   * makes items 2 and 3 numbers 1 and 2. If the span is last or its index is -1, no group is
   * created.
   */
  public static void reCalculateOrderedListsWhileRemoving(OrderedListSpan currentSpan) {
    OrderingGroup currentGroup = currentSpan.getOrderingGroup();
    if (currentGroup == null) {
      return;
    }
    List<OrderedListSpan> currentGroupCollection = currentGroup.getOrderList();
    int indexOfCurrentSpanInGroup = currentGroupCollection.indexOf(currentSpan);
    int listSize = currentGroupCollection.size();

    if (indexOfCurrentSpanInGroup < listSize - 1 && indexOfCurrentSpanInGroup >= 0) {
      OrderingGroup newGroup = new OrderingGroup();
      for (int i = indexOfCurrentSpanInGroup + 1; i < listSize; i++) {
        OrderedListSpan currOrderedListSpan = currentGroupCollection.get(i);
        currOrderedListSpan.setOrderingGroup(newGroup);
        newGroup.addListParagraph(currOrderedListSpan);
        currOrderedListSpan.getMarkSpan().setGroupNumber(i - indexOfCurrentSpanInGroup);
      }
    }
    currentGroup.removeAllItemsStartForm(currentSpan);
  }

  /**
   * The mark number is the position reported by group.getOrder.
   */
  private static void setOrderForMark(OrderingGroup group, OrderedListSpan orderedListSpan) {
    int order = group.getOrder(orderedListSpan);
    orderedListSpan.getMarkSpan().setGroupNumber(order);
  }

  public static void updateListMarksValue(OrderingGroup group) {

    //update the mark number of every span in the group
    List<OrderedListSpan> spanList = group.getOrderList();
    // Every span is renumbered, since a mid-list insertion shifts all later positions.
    for (OrderedListSpan span : spanList) {
      setOrderForMark(group, span);
    }

  }

}
