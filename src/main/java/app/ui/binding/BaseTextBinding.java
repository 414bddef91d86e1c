/*
 * Abstract data-binding base that declares setters for a title, body and action string. The
 * protected fields hold those values for subclasses, which decide how they reach the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    public abstract void setTitle(String title);

    public abstract void setBody(String content);

    public abstract void setAction(String content);

    protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected String mTitle;
    protected String mBody;
    protected String mAction;

}
