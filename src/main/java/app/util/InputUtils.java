/*
 * Android input helpers that hide the soft keyboard and read an EditText as a positive float,
 * where empty, unparsable, zero or negative text all count as no value.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager    imm       = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // only when a view has focus
        View v = activity.getCurrentFocus();
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Returns true unless the text parses as a float above zero. For example, "", "abc" and "-2"
     * give true, while "1.5" gives false. NaN fails val>0, so it also gives true.
     */
    public static boolean isBlankOrNonPositive(EditText edittext)
    {
        if (edittext.getText().toString().length()==0) return true;

        String cantidad = edittext.getText().toString();
        try {
            float val=Float.valueOf(cantidad);
            if (val>0) return false;
        }
        catch (NumberFormatException  e)
        {
        }

        return true;
            }

    /**
     * Same checks as isBlankOrNonPositive but returns the value: "3.5" gives 3.5, and every other
     * case gives 0.
     */
    public static float parsePositiveFloat(EditText edittext)
    {
        if (edittext.getText().toString().length()==0) return 0;

        String cantidad = edittext.getText().toString();
        try {
            float val=Float.valueOf(cantidad);
            if (val>0) return val;
        }
        catch (NumberFormatException  e)
        {
        }

        return 0;
    }
}
