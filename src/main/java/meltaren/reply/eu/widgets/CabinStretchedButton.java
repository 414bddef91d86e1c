/*
 * Builds a button-like layout from inflated content that holds an image and a label. It is set up
 * once from XML attributes and can be changed later through the public setters. The constructor
 * reads the styled attributes and inflates the binding as children of this layout. It then shows
 * the image, the label or both, depending on which attributes were given. Each show method hides
 * the view it does not use, so the two public setters switch the button between icon-only and
 * icon-with-label, and enabling or disabling recolours the label.
 */
package meltaren.reply.eu.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dorvera.easyway.R;

import app.ui.binding.CabinStretchedButtonBinding;

import app.view.TextViewExtensionsKt;

import app.resources2.StyleableIds;

import meltaren.reply.help.utils.AppUtilsKt;

public final class CabinStretchedButton extends ConstraintLayout {

    /**
     * Null until initAttributes inflates the layout; every helper reads it through getBinding, so
     * nothing may use it before construction finishes.
     */
    private CabinStretchedButtonBinding binding;

    public CabinStretchedButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private final void initAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by position in StyleableIds.cabinStretchedButtonAttrs: 0 is the
        // background, 1 the image, 2 the label text and 3 a text appearance resource, with -1
        // returned when that one is absent.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.cabinStretchedButtonAttrs, 0, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(1);
        String str = obtainStyledAttributes.getString(2);
        int intValue = obtainStyledAttributes.getResourceId(3, -1);
        // Inflating with attach set to true adds the content to this layout; it must come before
        // any getBinding call below.
        this.binding = CabinStretchedButtonBinding.inflate(LayoutInflater.from(context), this, true);
        if (drawable != null) {
            getBinding().buttonLayout.setBackground(drawable);
        }
        // Image and label together, otherwise whichever of the two is set
        if (drawable2 == null || str == null) {
            if (drawable2 != null) {
                showImageDrawable(drawable2);
            }
            if (str != null) {
                showLabel(str);
            }
        } else {
            showImageDrawableAndLabel(drawable2, str);
        }
        // The text appearance is applied even when no label text was given.
        if (intValue != -1) {
            TextView textView = getBinding().btnLabel;
            TextViewExtensionsKt.setTextAppearanceCompat(textView, intValue);
        }
        // Recycled last, after every value has been read, since a recycled TypedArray must not be
        // used again.
        obtainStyledAttributes.recycle();
    }

    private final void showImageDrawable(Drawable drawable) {
        TextView textView = getBinding().btnLabel;
        AppUtilsKt.hide(textView);
        getBinding().btnImg.setImageDrawable(drawable);
        ImageView imageView = getBinding().btnImg;
        AppUtilsKt.show(imageView);
    }

    private final void showLabel(String str) {
        ImageView imageView = getBinding().btnImg;
        AppUtilsKt.hide(imageView);
        getBinding().btnLabel.setText(str);
        TextView textView = getBinding().btnLabel;
        AppUtilsKt.show(textView);
    }

    private final void showImageDrawableAndLabel(Drawable drawable, String str) {
        getBinding().btnLabel.setText(str);
        getBinding().btnImg.setImageDrawable(drawable);
        TextView textView = getBinding().btnLabel;
        AppUtilsKt.show(textView);
        ImageView imageView = getBinding().btnImg;
        AppUtilsKt.show(imageView);
    }

    private final CabinStretchedButtonBinding getBinding() {
        return this.binding;
    }

    public final void setIconResource(int i) {
        TextView textView = getBinding().btnLabel;
        AppUtilsKt.hide(textView);
        getBinding().btnImg.setImageResource(i);
        ImageView imageView = getBinding().btnImg;
        AppUtilsKt.show(imageView);
    }

    public final void setIconAndLabel(int i, String label) {
        getBinding().btnLabel.setText(label);
        getBinding().btnImg.setImageResource(i);
        TextView textView = getBinding().btnLabel;
        AppUtilsKt.show(textView);
        ImageView imageView = getBinding().btnImg;
        AppUtilsKt.show(imageView);
    }

    @Override
    public void setEnabled(boolean z) {
        // Returns early when the state does not change, so the label is recoloured only on a real
        // toggle; the initial colour comes from the layout, not from here.
        if (z == isEnabled()) {
            return;
        }
        getBinding().btnLabel.setTextColor(ContextCompat.getColor(getContext(), z ? R.color.white : R.color.lighter_grey));
        super.setEnabled(z);
    }
}
