/*
 * Ordered list in which an item's position gives its number: getOrder returns the 1-based index,
 * or 0 when the item is absent. Items are matched through List.indexOf and remove. The list
 * constructor shares the caller's list, while the copy constructor copies the entries into a new
 * ArrayList. The insert and truncate methods do nothing when the anchor is null or absent.
 */
package com.sytevel.richtexteditor.span.list;

import java.util.ArrayList;
import java.util.List;

public class Group<T> {

    private List<T> mParagraphs;

    public Group(List<T> group) {
        mParagraphs = group;
    }

    public Group(){
        mParagraphs = new ArrayList<>();
    }

    public Group(Group group) {
        List<T> otherList = group.getOrderList();
        mParagraphs = new ArrayList<>();
        for(T item : otherList) {
            mParagraphs.add(item);
        }
    }

    public void addListParagraph(T paragraph) {
        if(paragraph != null) mParagraphs.add(paragraph);
    }

    /**
     * Example: the third item gives 3, and an absent item gives 0.
     */
    public int getOrder(T paragraph) {
        return mParagraphs.indexOf(paragraph) + 1;
    }

    public List<T> getOrderList() {
        return mParagraphs;
    }

    public void removeListParagraph(T paragraph) {
        mParagraphs.remove(paragraph);
    }

    public void insertListParagraph(T afterParagraph, T paragraph) {
        // Skips null items and inserting an item after itself; the item is not checked for
        // duplicates.
        if(afterParagraph != null && paragraph != null && paragraph != afterParagraph) {
            int index = mParagraphs.indexOf(afterParagraph);
            // An anchor at the end appends. Because an empty list makes size - 1 equal -1, an
            // absent anchor in an empty list also appends. Otherwise an index of -1 does nothing.
            if(index == mParagraphs.size() - 1) {
                mParagraphs.add(paragraph);
            } else if(index != -1) {
                mParagraphs.add(index+1, paragraph);
            }
        }
    }

    public void removeAllItems(){
        while(mParagraphs.size() > 0) {
            mParagraphs.remove(mParagraphs.size() - 1);
        }
    }

    /**
     * Keeps the anchor and everything before it; with the anchor at index 1 of five items, two
     * remain.
     */
    public void removeAllItemsAfter(T paragraph) {
        if(paragraph != null) {
            int index = mParagraphs.indexOf(paragraph);
            if(index != -1) {
                while(mParagraphs.size() > index + 1){
                    mParagraphs.remove(mParagraphs.size() - 1);
                }
            }
        }
    }

    /**
     * Also removes the anchor itself; with the anchor at index 1 of five items, one remains.
     */
    public void removeAllItemsStartForm(T paragraph) {
        if(paragraph != null) {
            int index = mParagraphs.indexOf(paragraph);
            if(index != -1) {
                while(mParagraphs.size() > index){
                    mParagraphs.remove(mParagraphs.size() - 1);
                }
            }
        }
    }

}
