/*
 * Validates a pair of password fields, a new password and its repeat, by running an ordered rule
 * list for whichever field changed and showing the result on TextInputLayouts. For one field,
 * validate stops at the first failing rule and lets that rule react by setting an error, clearing
 * the text or rewriting it. Rules that passed clear their errors, and the field's Editable, or
 * null on failure, goes to that field's callback. A field that passes then triggers one validation
 * of the other field, so the mismatch error follows whichever side was typed last. PasswordWatcher
 * feeds text changes into validate, and the rule classes read both fields through the outer
 * instance.
 */
package app.widgets;

import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

import kotlin.Lazy;
import eb.i_2;
import eb.m_2;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import qb.l_2;

import rb.n_2;

import ac.g_2;
import fb.o_2;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.ValidationPatterns;

public final class PasswordMatcher {
    private final TextInputLayout newPwdLayout;
    private final AppCompatEditText newPwdEditText;
    private final TextInputLayout repeatPwdLayout;
    private final AppCompatEditText repeatPwdEditText;
    /**
     * Receives the new password's Editable after each validation, or null when one of its rules
     * failed.
     */
    private final l_2<? super Editable, Unit> onNewPwdSet;
    /**
     * Receives the repeat field's Editable after each validation, or null when one of its rules
     * failed.
     */
    private final l_2<? super Editable, Unit> onRepeatPwdSet;
    /**
     * Rule lists are built on first read through getNewPwdRules and getRepeatPwdRules, and every
     * later validate reuses the same rule objects.
     */
    private final Lazy newPwdRules$delegate;
    private final Lazy repeatPwdRules$delegate;

    public PasswordMatcher(
        TextInputLayout newPwdContainer,
        AppCompatEditText newPwdEditText,
        TextInputLayout repeatPwdContainer,
        AppCompatEditText repeatPwdEditText,
        l_2<? super Editable, Unit> onNewPwdSet,
        l_2<? super Editable, Unit> onRepeatPwdSet
    ) {
        n_2.g(newPwdContainer, "newPwdContainer");
        n_2.g(newPwdEditText, "newPwdEditText");
        n_2.g(repeatPwdContainer, "repeatPwdContainer");
        n_2.g(repeatPwdEditText, "repeatPwdEditText");
        n_2.g(onNewPwdSet, "onNewPwdSet");
        n_2.g(onRepeatPwdSet, "onRepeatPwdSet");


        this.newPwdLayout = newPwdContainer;
        this.newPwdEditText = newPwdEditText;
        this.repeatPwdLayout = repeatPwdContainer;
        this.repeatPwdEditText = repeatPwdEditText;
        this.onNewPwdSet = onNewPwdSet;
        this.onRepeatPwdSet = onRepeatPwdSet;
        // The mismatch rule of the new password reports on the repeat field
        this.newPwdRules$delegate = i_2.b(() -> o_2.l(new ValidationRule[]{
                new RequiredRule(getNewPwdLayout()),
                new SpaceForbiddenRule(getNewPwdLayout()),
                new SpaceStrippingRule(getNewPwdLayout()),
                new WeakPasswordRule(getNewPwdLayout()),
                new MismatchRule(getRepeatPwdLayout())}));
        // The repeat list has no weak-password rule, so strength is checked only on the new
        // password; both lists end with a mismatch rule on the repeat layout.
        this.repeatPwdRules$delegate = i_2.b(() -> o_2.l(new ValidationRule[]{
                new RequiredRule(getRepeatPwdLayout()),
                new SpaceForbiddenRule(getRepeatPwdLayout()),
                new SpaceStrippingRule(getRepeatPwdLayout()),
                new MismatchRule(getRepeatPwdLayout())}));
    }

    // Bit 4 of the mask selects the default for fromOtherField
    public static void validateWithDefaults$default(
        PasswordMatcher matcher,
        PasswordMatcher.FieldType type,
        Editable editable,
        boolean fromOtherField,
        int mask,
        Object marker
    ) {
        if ((mask & 4) != 0) {
            fromOtherField = false;
        }

        // Every call in this class passes mask 4 with false, so those calls run with
        // fromOtherField false.
        matcher.validate(type, editable, fromOtherField);
    }

    /**
     * Applies function only to the elements the iterator has not yet returned; validate relies on
     * this to visit just the rules after the failing one.
     */
    private final void forEachRule(Iterator<? extends PasswordMatcher.ValidationRule> iterator, l_2<? super PasswordMatcher.ValidationRule, Unit> function) {
        // Iterator.forEachRemaining is only available from API 24
        if (Build.VERSION.SDK_INT >= 24) {
            iterator.forEachRemaining(rule -> forEachRule$lambda$0(function, rule));
        } else {
            while (iterator.hasNext()) {
                function.invoke(iterator.next());
            }
        }

    }

    /**
     * Adapter for forEachRemaining that forwards each rule to the l_2 callback.
     */
    private static final void forEachRule$lambda$0(l_2 function, PasswordMatcher.ValidationRule it) {
        n_2.g(function, "$function");
        n_2.g(it, "it");
        function.invoke(it);
    }


     /**
      * The first call builds the list through the Lazy; later calls return that same list.
      */
     private final List<PasswordMatcher.ValidationRule> getNewPwdRules() {
         return (List)this.newPwdRules$delegate.getValue();
     }

     private final List<PasswordMatcher.ValidationRule> getRepeatPwdRules() {
         return (List)this.repeatPwdRules$delegate.getValue();
     }


    public final void validate(PasswordMatcher.FieldType type, Editable editable, boolean fromOtherField) {
        n_2.g(type, "type");
        // A null editable makes the call do nothing: no rule runs, no callback fires and the other
        // field is not checked.
        if (editable != null) {
            List list;
            TextInputLayout layout;
            l_2 onSet;
            // Picks the rule list, the callback, and the layout whose own errors the lambda below
            // must leave alone.
            switch (type) {
                case NEW_PWD:
                    list = getNewPwdRules();
                    layout = this.newPwdLayout;
                    onSet = this.onNewPwdSet;
                    break;
                case REPEAT_PWD:
                    list = getRepeatPwdRules();
                    layout = this.repeatPwdLayout;
                    onSet = this.onRepeatPwdSet;
                    break;
                default:
                    throw new m_2();
            }

            Iterator iterator = list.iterator();

            // Ends true only when the last rule passes, which is reached only if every earlier
            // rule passed; a failure breaks with it false.
            boolean weHaveConfirmed = false;
            while (iterator.hasNext()) {
                PasswordMatcher.ValidationRule rule = (PasswordMatcher.ValidationRule)iterator.next();
                weHaveConfirmed = rule.isValid(editable.toString());
                if (!weHaveConfirmed) {
                    // Only the first failing rule reacts, so later rules never get to set their
                    // own errors in this pass.
                    rule.onInvalid();
                    // Remaining rules only clear errors they no longer raise on other fields
                    this.forEachRule(iterator, new l_2<PasswordMatcher.ValidationRule, Unit>() {
                        @Override
                        public Unit invoke(PasswordMatcher.ValidationRule vb) {
                            n_2.g(vb, "vb");
                            // In a NEW_PWD check the only rule on another layout is the mismatch
                            // rule on the repeat field. Example: new text fails WeakPasswordRule
                            // while repeat is empty; MismatchRule passes because one side is
                            // empty, so the repeat field's stale error is removed. In a REPEAT_PWD
                            // check every rule shares the layout, so nothing is cleared here.
                            if (vb.isValid(editable.toString()) && !n_2.c(layout, vb.getLayout())) {
                                vb.clearError();
                            }

                            return Unit.INSTANCE;
                        }

                    });
                    break;
                }

                // A passing rule removes any error on its layout before a later rule in the list
                // may set a new one.
                rule.clearError();
            }

            if (onSet != null) {
                // A consumer sees either text that passed every rule or null.
                onSet.invoke(!weHaveConfirmed ? null : editable);
            }

            // A valid field triggers a check of the other one
            if (!fromOtherField & weHaveConfirmed) {
                EditText otherEditText;
                switch (type) {
                    case NEW_PWD:
                        PasswordMatcher.FieldType repeatType = PasswordMatcher.FieldType.REPEAT_PWD;
                        TextInputLayout repeatLayout = this.repeatPwdLayout;
                        otherEditText = repeatLayout.getEditText();
                        // The repeat check runs with fromOtherField false, so if it passes it
                        // calls back into NEW_PWD with true, which stops there; an edit to the new
                        // field thus validates new, repeat, then new again.
                        validateWithDefaults$default(this, repeatType, otherEditText != null ? otherEditText.getEditableText() : null, false, 4, (Object)null);
                        break;
                    case REPEAT_PWD:
                        type = PasswordMatcher.FieldType.NEW_PWD;
                        otherEditText = this.newPwdLayout.getEditText();
                        Editable newPwdText = otherEditText != null ? otherEditText.getEditableText() : null;
                        // Passing true keeps the new-password check from calling back into the
                        // repeat field, so the chain ends after one hop.
                        validate(type, newPwdText, true);
                }
            }
        }

    }

    public final TextInputLayout getNewPwdLayout() {
        return this.newPwdLayout;
    }

    public final AppCompatEditText getNewPwdEditText() {
        return this.newPwdEditText;
    }

    public final TextInputLayout getRepeatPwdLayout() {
        return this.repeatPwdLayout;
    }

    public final AppCompatEditText getRepeatPwdEditText() {
        return this.repeatPwdEditText;
    }

    /**
     * Has no error string; on failure it rewrites the field instead of showing a message.
     */
    public final class SpaceStrippingRule extends PasswordMatcher.ValidationRule {
        public SpaceStrippingRule(TextInputLayout container) {
            super(container, (Integer)null);
        }

        @Override
        public boolean isValid(String pwd) {
            n_2.g(pwd, "pwd");
            return !g_2.H(pwd, " ", false, 2, null);
        }

        @Override
        public void onInvalid() {
            // Sets the field's text to the result of g_2.y with a space and an empty string; if a
            // PasswordWatcher is on this field, this setText starts a fresh validate.
            EditText editText = this.getLayout().getEditText();
            if (editText != null) {
                EditText source = this.getLayout().getEditText();
                String stripped = null;
                if (source != null) {
                    Editable current = source.getText();
                    if (current != null) {
                        stripped = g_2.y(current.toString(), " ", "", false, 4, null);
                    }
                }

                editText.setText(new SpannableStringBuilder(stripped));
            }

            // Moves the cursor to the end of the rewritten text, so a text of length 5 puts it at
            // 5 and typing continues after the last character instead of where setText left it.
            EditText selectionTarget = this.getLayout().getEditText();
            if (selectionTarget != null) {
                EditText lengthSource = this.getLayout().getEditText();
                int length = 0;
                if (lengthSource != null) {
                    Editable text = lengthSource.getText();
                    if (text != null) {
                        length = text.length();
                    }
                }
                selectionTarget.setSelection(length);
            }

        }
    }

    public final class SpaceForbiddenRule extends PasswordMatcher.ValidationRule {
        public SpaceForbiddenRule(TextInputLayout container) {
            super(container, (Integer)null);
        }

        @Override
        public void onInvalid() {
            // On failure the whole field is emptied instead of showing a message; in the
            // new-password list this runs before the stripping rule, so the stripping rule only
            // sees text this rule passed.
            EditText editText = this.getLayout().getEditText();
            if (editText != null) {
                editText.setText(new SpannableStringBuilder(""));
            }

        }

        @Override
        public boolean isValid(String pwd) {
            n_2.g(pwd, "pwd");
            return !g_2.C(pwd, " ", false, 2, null);
        }
    }

    public final class MismatchRule extends PasswordMatcher.ValidationRule {
        public MismatchRule(TextInputLayout container) {


            super(container, R.string.validation_error_passwords_not_matching);
        }

        @Override
        public boolean isValid(String pwd) {
            n_2.g(pwd, "pwd");
            boolean doTheyMatch = true;
            // Ignores pwd and reads both fields through the outer instance. While either field is
            // null or empty the rule counts as valid, so no mismatch error appears before both are
            // filled. Example: new "abc" with an empty repeat gives true; with both non-empty the
            // result is n_2.c on the two strings.
            if (!(PasswordMatcher.this.getNewPwdEditText().getText() == null || PasswordMatcher.this.getNewPwdEditText().getText().length() == 0)) {
                if (!(PasswordMatcher.this.getRepeatPwdEditText().getText() == null || PasswordMatcher.this.getRepeatPwdEditText().getText().length() == 0)) {
                    doTheyMatch = n_2.c(String.valueOf(PasswordMatcher.this.getNewPwdEditText().getText()), String.valueOf(PasswordMatcher.this.getRepeatPwdEditText().getText()));
                }
            }
            return doTheyMatch;
        }
    }

    public final class WeakPasswordRule extends PasswordMatcher.ValidationRule {
        public WeakPasswordRule(TextInputLayout container) {


            super(container, R.string.validation_error_password_too_weak);
        }

        @Override
        public boolean isValid(String pwd) {
            n_2.g(pwd, "pwd");
            // matches() requires the pattern to cover the whole text, not just a part of it.
            return ValidationPatterns.Companion.getPasswordPattern().matcher(pwd).matches();
        }
    }

    public final class RequiredRule extends PasswordMatcher.ValidationRule {
        public RequiredRule(TextInputLayout container) {

            super(container, (Integer)null);
        }

        @Override
        public boolean isValid(String pwd) {
            n_2.g(pwd, "pwd");
            // Only the empty string fails; a single space has length 1 and passes this rule.
            return pwd.length() != 0;
        }

        @Override
        public void onInvalid() {
            // An empty field removes the message instead of setting one, and since validate breaks
            // here, no later rule runs on empty text.
            this.getLayout().setError((CharSequence)null);
        }
    }


    /**
     * Ties a check to the TextInputLayout that shows its result; a null errorResId makes the
     * default onInvalid show nothing.
     */
    public abstract static class ValidationRule {
        private final TextInputLayout layout;
        private final Integer errorResId;

        public abstract boolean isValid(String pwd);

        public void onInvalid() {
            Integer resId = this.errorResId;
            if (resId != null) {
                int value = resId.intValue();
                this.getLayout().setError(AppUtilsKt.getAppString(value));
            }

        }

        /**
         * Leaves the layout untouched when it has no error, so a passing rule does not reset a
         * layout that is already clear.
         */
        public void clearError() {
            if (this.layout.getError() != null) {
                this.layout.setError((CharSequence)null);
            }

        }

        public ValidationRule(TextInputLayout container, Integer errorResId) {
            n_2.g(container, "container");

            this.layout = container;
            this.errorResId = errorResId;
        }

        public final TextInputLayout getLayout() {
            return this.layout;
        }
    }


    /**
     * Bridges one field's text changes to validate, tagged with the FieldType of that field.
     */
    public static final class PasswordWatcher implements TextWatcher {
        private final PasswordMatcher.FieldType fieldType;
        private final PasswordMatcher manager;

        public PasswordWatcher(PasswordMatcher.FieldType type, PasswordMatcher manager) {
            n_2.g(type, "type");
            n_2.g(manager, "manager");

            this.fieldType = type;
            this.manager = manager;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after each edit with fromOtherField false, so a valid edit also rechecks the
            // other field; text rewritten by a rule through setText comes back here as well.
            PasswordMatcher.validateWithDefaults$default(this.manager, this.fieldType, editable, false, 4, (Object)null);
        }
    }


    public static enum FieldType {
        NEW_PWD,
        REPEAT_PWD
    }
}
