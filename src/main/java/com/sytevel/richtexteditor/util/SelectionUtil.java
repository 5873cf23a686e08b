package com.sytevel.richtexteditor.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helps to find the words or paragraphs with in text.
 */
public class SelectionUtil {

  /**
   * Finds the index positions of start and end of paragraph
   * started from startSelection and ended in endSelection.
   *
   * @param startSelection start cursor position as index in text,
   *                       need for finding start position of paragraph
   * @param endSelection   end cursor position as index in text,
   *                       need for finding end position of paragraph
   * @param text           content of editor
   *
   * @return array [start of the first paragraph, end of the last paragraph]
   */
  public static int[] findParagraphForSpanningWithoutSplit(int startSelection, int endSelection,
                                                           CharSequence text) {
    int[] result = new int[2];

    // Requires 0 <= startSelection <= endSelection <= text.length(); otherwise
    // findParagraphsForSpanning returns null.
    int[][] paragraphs = findParagraphsForSpanning(startSelection, endSelection, text);

    result[0] = paragraphs[0][0];
    result[1] = paragraphs[paragraphs.length - 1][1];

    return result;
  }

  /**
   * Expands the selection to whole paragraphs and returns one [start, end) pair per paragraph,
   * each end including its newline. E.g. "ab\ncd" with selection 1..4 gives [[0,3],[3,5]], and
   * empty text gives [[0,0]]. An invalid selection gives null.
   */
  public static int[][] findParagraphsForSpanning(int selectionStart, int selectionEnd, CharSequence text) {

    final int textLength = text.length();

    //check if incoming selection is valid
    if (selectionStart < 0 || selectionEnd > textLength) {
      return null;
    }

    if (selectionEnd < selectionStart) {
      return null;
    }

    int[] result = {selectionStart, selectionEnd};

    //if selection from end of text we have to start from the last character
    if (selectionStart == textLength) {
      selectionStart -= 1;
    }

    //Go up until we find a newline character and put the index after it.
    if (result[0] > 0) {
      char startChar = text.charAt(result[0] - 1);

      // result lags one step behind the character read, so it stops on the first character after
      // the newline.
      while (selectionStart >= 0 && startChar != '\n' && startChar != '\r') {
        result[0] = selectionStart;
        if (selectionStart > 0) {
          startChar = text.charAt(selectionStart - 1);
        }
        selectionStart--;
      }
    }

    if (selectionEnd != textLength) {
      result[1] = selectionEnd;
      // Go down until we find a newline character
      char endChar = text.charAt(selectionEnd);
      // Here the lag leaves result[1] on the newline itself, or on the last character.
      while (selectionEnd < textLength && endChar != '\n' && endChar != '\r') {

        result[1] = selectionEnd;
        endChar = text.charAt(selectionEnd);
        selectionEnd++;
      }

      // Steps past that character unless already at the text end; e.g. "ab\ncd" with the cursor at
      // 1 ends at 3.
      if (Math.abs(textLength - result[1]) >= 1) {
        ++result[1];
      }

    }


    String selectedText = String.valueOf(text.subSequence(result[0], result[1]));

    CharSequence[] paragraphs = split(selectedText, '\n');


    int[][] temp;

    if (paragraphs != null && paragraphs.length > 0) {
      temp = new int[paragraphs.length][];

      for (int i = 0; i < paragraphs.length; i++) {
        temp[i] = new int[2];
        temp[i][0] = i == 0 ? result[0] : temp[i - 1][1];
        // Pieces keep their trailing '\n', so their lengths add up exactly to the range and the
        // offsets can be chained.
        temp[i][1] = temp[i][0] + paragraphs[i].length();
      }
    } else {
      temp = new int[][]{new int[2]};
      temp[0][0] = result[0];
      temp[0][1] = result[1];
    }

    return temp;
  }


  /**
   * Returns one [start, end) pair for the word under selectionStart, delimited by space, '\n' or
   * '\r'. E.g. "foo bar" at 5 gives [[4,7]]. On a delimiter or at the text end, the range
   * collapses to [selectionStart, selectionStart].
   */
  public static int[][] findWordForSpanning(int selectionStart, CharSequence text) {

    final int textLength = text.length();


    //check if incoming selection is valid
    if (selectionStart < 0 || selectionStart > textLength) {
      return null;
    }

    int[] result = {0, textLength};

    if (selectionStart != textLength) {

      result[0] = selectionStart;

      //Go up until we find a space character and put the index after it.
      char startChar = text.charAt(selectionStart);
      int wordStart = selectionStart;

      while (wordStart >= 0 && startChar != ' ' && startChar != '\n' && startChar != '\r') {
        result[0] = wordStart;
        startChar = text.charAt(wordStart);
        wordStart--;
      }

      // The loop overshoots onto the delimiter, so this steps forward again.
      if (result[0] != selectionStart) {
        result[0]++;
      }

      char mostLeftChar = text.charAt(0);
      // For a word starting at index 0, the loop leaves result[0] at 0 and the step above moves it
      // to 1. This undoes that.
      if (result[0] == 1 && (mostLeftChar != ' ' && mostLeftChar != '\n' && mostLeftChar != '\r')) {
        result[0] = 0;
      }

      result[1] = selectionStart;

      //Go down until we find a space character and put the index that spot
      char endChar = text.charAt(selectionStart);
      int wordEnd = selectionStart;
      while (wordEnd < textLength && endChar != ' ' && endChar != '\n' && endChar != '\r') {
        result[1] = wordEnd;
        endChar = text.charAt(wordEnd);
        wordEnd++;
      }

      char mostRightChar = text.charAt(textLength - 1);
      // Without this, a word ending at the last character would lose that character.
      if (result[1] == textLength - 1 && (mostRightChar != ' ' && mostRightChar != '\n' && mostRightChar != '\r')) {
        result[1] = textLength;
      }
    }

    if (result[1] == selectionStart) {
      result[0] = selectionStart;
      result[1] = selectionStart;
    }

    int[][] temp = new int[1][];
    temp[0] = new int[2];
    temp[0][0] = result[0];
    temp[0][1] = result[1];

    return temp;
  }


  /**
   * Splits after each delimiter, keeping it on the piece. A trailing piece is added only if
   * non-empty, e.g. "a\nb" gives "a\n", "b", and "" gives nothing.
   */
  private static CharSequence[] split(CharSequence string, char regex) {

    StringBuilder temp = new StringBuilder();

    List<CharSequence> arrayList = new ArrayList<>();

    for (int i = 0; i < string.length(); i++) {
      temp.append(string.charAt(i));

      if (string.charAt(i) == regex) {
        arrayList.add(temp.toString());
        temp = new StringBuilder();
      }
    }

    if (temp.length() > 0) {
      arrayList.add(temp.toString());
    }

    return arrayList.toArray(new CharSequence[arrayList.size()]);
  }
}
