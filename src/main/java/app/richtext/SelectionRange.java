/*
 * Holds a start/end pair normalized so start never exceeds end, e.g. (9, 3) becomes start 3, end
 * 9; it is built directly or from an EditText's current selection and can write itself back as
 * that view's selection.
 */
package app.richtext;

import android.widget.EditText;

public class SelectionRange {
        public int start, end;

         public SelectionRange(int start, int end) {
            this.start = start;
            this.end = end;
            if (start > end) {
                this.end = start;
                this.start = end;
            }
        }

         public SelectionRange(EditText editText) {
            this(editText.getSelectionStart(), editText.getSelectionEnd());
        }

         public void setSelectionIn(EditText editText) {
            editText.setSelection(start, end);
        }

         public boolean isEmpty() {
            return this.start == end;
        }
    }
