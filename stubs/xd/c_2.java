// Stand-in for the view library's own Toolbar (splitties' views-dsl-appcompat, which no registry
// here serves) under its renamed name: the AppCompat Toolbar that its view instantiators build.
package xd;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class c_2 extends Toolbar {
    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
