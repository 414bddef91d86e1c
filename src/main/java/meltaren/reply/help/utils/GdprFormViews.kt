/*
 * Builds a consent form in code inside a caller-supplied LinearLayout from a GdprForm. The form
 * starts with an optional centered title. Then each policy gets a bold heading, an optional
 * description paragraph, and either a checkbox or an accept/deny radio pair, with empty spacer
 * views between the parts. Saved choices in policyChoices, matched by policy id, set the starting
 * states, and each user change reaches onCheck as (policy id, accepted). Policies marked required
 * can be changed only when enabled is true. renderForm only appends to parentView, so a second
 * call on the same parent adds a second copy.
 */
package meltaren.reply.help.utils

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.widget.CompoundButtonCompat
import colors.resolveColor
import com.dorvera.easyway.R
import dimensions.dpToPx
import logging.Logger
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.eu.network.models.PolicyChoice
import app.view.ViewIds
import viewutils.centerText
import views.createView
import views.wrapContextIfNeeded

/**
 * Has no state of its own; callers use the companion object's renderForm.
 */
class GdprFormViews {

    companion object {
        /**
         * Color and dimension arguments go to resolveColor and resources.getDimension, so they
         * must be resource ids, not pixel or color values. All views are appended after whatever
         * parentView already holds.
         */
        fun renderForm(
            gdprForm: GdprForm,
            parentView: LinearLayout,
            policyChoices: List<PolicyChoice> = arrayListOf(),
            enabled: Boolean = false,
            @ColorRes checkedColor: Int = R.color.colorAccent,
            @ColorRes uncheckedColor: Int = R.color.lighter_grey,
            @ColorRes optionTextColor: Int = R.color.white,
            @DimenRes descriptionSize: Int = R.dimen.gdpr_content,
            @ColorRes titleColor: Int = R.color.white,
            @ColorRes policyTitleColor: Int = R.color.white,
            @DimenRes titleSize: Int = R.dimen.gdpr_title,
            @DimenRes policyTitleSize: Int = R.dimen.gdpr_subtitle,
            @DimenRes titleSpacing: Int = R.dimen.padding_md,
            @DimenRes itemSpacing: Int = R.dimen.padding_sm,
            onCheck: (policyId: Int, accepted: Boolean) -> Unit
        ) {
            // A null or empty form title adds neither the heading nor the spacer after it.
            gdprForm.title?.let { text ->
                if (text.isNotEmpty()) {
                    parentView.createView<TextView> {
                        setTextColor(context.resolveColor(titleColor))
                        setText(text.fromHtmlCompat())
                        // Centering only shows across the full width because this view is added
                        // with MATCH_PARENT width below.
                        centerText()
                        typeface = Typeface.DEFAULT_BOLD
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(titleSize)
                        )
                        // Lets links in the title text respond to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                    }.addChildView(
                        parentView,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )

                    // titleSpacing separates the form title from the first policy; the gaps
                    // between policies use itemSpacing.
                    parentView.addSpacer(titleSpacing)
                }
            }

            // Each policy is rendered in list order, so the screen order matches
            // gdprForm.policies.
            for (form in gdprForm.policies) {
                parentView.createView<TextView> {
                    setTextColor(context.resolveColor(policyTitleColor))
                    // An empty title falls back to the name, so every policy gets a bold heading
                    // view.
                    text = (if (form.title.isEmpty()) form.name else form.title).fromHtmlCompat()
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(policyTitleSize)
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }.addChildView(parentView)

                // Spacer between the heading and what follows it.
                parentView.addSpacer(itemSpacing)

                // The description paragraph is shown only when the policy has its own title; when
                // the name stood in as the heading, no paragraph is added. The checkbox branch
                // below also uses the description as its label.
                if (form.title.isNotEmpty()) {
                    parentView.createView<TextView> {
                        setTextColor(context.resolveColor(policyTitleColor))
                        // Same color as the heading but in the normal typeface and the description
                        // size.
                        text = form.description.fromHtmlCompat()
                        typeface = Typeface.DEFAULT
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(descriptionSize)
                        )
                        movementMethod = LinkMovementMethod.getInstance()
                    }.addChildView(parentView)

                    parentView.addSpacer(itemSpacing)
                }

                // The type string picks the control; only "checkbox" and "radio" are handled.
                when (form.type) {
                    "checkbox" -> {
                        parentView.createView<CheckBox> {
                            text = form.description.fromHtmlCompat()
                            setTextColor(context.resolveColor(optionTextColor))
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(descriptionSize)
                            )
                            movementMethod = LinkMovementMethod.getInstance()
                            setCompoundButtonColors(
                                checkedColor,
                                uncheckedColor
                            )
                            // Left padding between the box and its text, in whole pixels from
                            // padding_md.
                            setPadding(context.resources.getDimension(R.dimen.padding_md).toInt(), 0, 0, 0)
                            // Assigned before the listener exists, so restoring a saved choice
                            // does not call onCheck. With no saved choice the box starts
                            // unchecked.
                            isChecked = policyChoices.findAcceptedChoice(form.id) ?: false
                            // Optional policies are always editable, while required ones follow
                            // enabled; for example, enabled=true with required=true gives an
                            // editable box.
                            isEnabled = enabled || !form.required
                            // Fires for both checking and unchecking, passing the new state.
                            setOnCheckedChangeListener { _, checked -> onCheck(form.id, checked) }
                        }.addChildView(parentView)
                    }
                    "radio" -> {
                        // Wrapper that holds the RadioGroup at wrap-content size; this wrapper is
                        // what joins parentView.
                        LinearLayout(parentView.context.wrapContextIfNeeded()).apply {
                            id = View.NO_ID
                            RadioGroup(context.wrapContextIfNeeded()).apply {
                                id = View.NO_ID
                                orientation = RadioGroup.HORIZONTAL
                                // Disables only the group container; each button below sets the
                                // same state on itself.
                                isEnabled = enabled || !form.required

                                // Separate ids for accept and deny let check() further down select
                                // the right button.
                                var acceptId = ViewIds.nextViewId()
                                var denyId = ViewIds.nextViewId()

                                // Assigned while the first button is built and read later by both
                                // click listeners, which cannot run before construction ends.
                                var acceptButton: RadioButton? = null

                                // Index 0 builds the accept button and index 1 the deny button;
                                // the index decides the label, id, reference and margin.
                                repeat(2) { index ->
                                    addView(
                                        createView<RadioButton> {
                                            setTextColor(context.resolveColor(optionTextColor))
                                            setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                context.resources.getDimension(descriptionSize)
                                            )
                                            text = if (index == 0) form.acceptLabel else form.denyLabel
                                            isEnabled = enabled || !form.required

                                            id = if (index == 0) acceptId else denyId
                                            if (index == 0) {
                                                acceptButton = this
                                            }
                                            setPadding(
                                                context.resources.getDimension(R.dimen.padding_xs).toInt(),
                                                0,
                                                context.resources.getDimension(R.dimen.padding_sm).toInt(),
                                                0
                                            )
                                            setCompoundButtonColors(
                                                checkedColor,
                                                uncheckedColor
                                            )
                                            setOnClickListener {
                                                // The tapped button is already checked when this
                                                // listener runs, so reading the accept button's
                                                // state yields true for accept and false for deny.
                                                onCheck(form.id, acceptButton?.isChecked == true)
                                            }
                                        },
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            // A 20 dp left margin on the deny button only, keeping
                                            // the two options apart.
                                            setMargins(
                                                if (index == 1) context.dpToPx(20) else context.dpToPx(0),
                                                0,
                                                0,
                                                0
                                            )
                                        })
                                }

                                // Without a saved choice neither button is selected. check() does
                                // not trigger the click listeners, so restoring a saved choice
                                // does not call onCheck.
                                policyChoices.findAcceptedChoice(form.id)?.let { accepted ->
                                    check(if (accepted) acceptId else denyId)
                                }
                            }.also { rg ->
                                addView(
                                    rg, LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                )
                            }
                        }.addChildView(parentView)
                    }
                    else -> {
                        // Unknown types keep their heading and spacer but get no control.
                        Logger.log("Unhandled form type: ${form.type}")
                        // Also skips the trailing between-policy spacer.
                        continue
                    }
                }

                // Adds a gap after every policy except the last. The loop body never runs on an
                // empty list, so last() cannot be called on one. Equality here goes through
                // equals.
                if (gdprForm.policies.last() != form) {
                    parentView.addSpacer(itemSpacing)
                }

            }

        }

        /**
         * Looks up the first saved choice with this id and returns its accepted flag, or null if
         * there is none. Duplicate ids after the first are ignored.
         */
        private fun List<PolicyChoice>.findAcceptedChoice(choiceId: Int): Boolean? =
            firstOrNull { it.id == choiceId }?.accepted

        // Adds an empty full-width view whose height is the given dimension
        private fun LinearLayout.addSpacer(@DimenRes height: Int) {
            // Converts the dimension to pixels and truncates it, so 8.5 px becomes 8.
            val heightPx = context.resources.getDimension(height).toInt()
            LinearLayout(this.context.wrapContextIfNeeded()).apply {
                id = View.NO_ID
            }.also { spacer ->
                addView(
                    spacer, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                )
            }
        }

        /**
         * Adds this view to parent, defaulting to wrap-content on both axes when params is null.
         */
        private fun View.addChildView(
            parent: LinearLayout,
            params: ViewGroup.LayoutParams? = null
        ) {
            parent.addView(
                this,
                params ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // Tints the button with the unchecked and checked colors
        private fun CompoundButton.setCompoundButtonColors(
            @ColorRes checkedColor: Int,
            @ColorRes uncheckedColor: Int
        ) {
            // Two mutually exclusive states, unchecked (negated attribute) and checked, paired by
            // position with the colors below.
            val buttonStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            // Order must match buttonStates: the unchecked color first, then the checked color.
            val buttonColors = intArrayOf(context.resolveColor(uncheckedColor), context.resolveColor(checkedColor))
            // CompoundButtonCompat applies the tint on older platform levels as well.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList(buttonStates, buttonColors))
        }

    }
}
