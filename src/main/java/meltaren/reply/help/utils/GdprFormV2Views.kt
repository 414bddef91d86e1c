/*
 * Builds a consent form in code inside a caller-supplied LinearLayout from a GdprFormV2. Each
 * policy gets a bold heading, then either a checkbox or an accept/deny radio pair, with empty
 * spacer views between the parts. Saved choices in policyChoices, matched by policy id, set the
 * starting states, and each later user change reaches onCheck as (policy id, accepted). Required
 * policies can be changed only when enabled is true. renderForm only appends to parentView and
 * never removes views, so calling it twice on one parent adds a second copy.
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
import meltaren.reply.eu.models.gdpr.GdprFormV2
import meltaren.reply.eu.network.models.PolicyChoice
import app.view.ViewIds
import views.createView
import views.wrapContextIfNeeded

/**
 * Holds no state; all rendering goes through the companion object's renderForm.
 */
class GdprFormV2Views {

    companion object {
        /**
         * Appends views to parentView in the order of the policies. The color and dimension
         * arguments are passed to resolveColor and resources.getDimension, so they must be
         * resource ids, not pixel or color values.
         */
        fun renderForm(
            gdprForm: GdprFormV2,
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

            // The views appear on screen in the same order as gdprForm.policies.
            for (policy in gdprForm.policies) {
                parentView.createView<TextView> {
                    setTextColor(context.resolveColor(policyTitleColor))
                    // Falls back to the policy name when the title is empty, so every policy gets
                    // a heading view.
                    text = (if (policy.title.isEmpty()) policy.name else policy.title).fromHtmlCompat()
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(policyTitleSize)
                    )
                    // Lets link spans in the text respond to taps; without a movement method the
                    // links show but do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                }.addChildView(parentView)

                // Separates the heading from the control below it.
                parentView.addSpacer(itemSpacing)

                // Only the exact strings "checkbox" and "radio" pick a control; any other value,
                // including other casing, goes to the else branch.
                when (policy.type) {
                    "checkbox" -> {
                        parentView.createView<CheckBox> {
                            text = policy.description.fromHtmlCompat()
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
                            // Gap between the box and its label, taken from padding_md and
                            // truncated to whole pixels.
                            setPadding(context.resources.getDimension(R.dimen.padding_md).toInt(), 0, 0, 0)
                            // Set before the listener is attached below, so restoring a saved
                            // choice does not call onCheck. A policy with no saved choice starts
                            // unchecked.
                            isChecked = policyChoices.findAcceptedChoice(policy.id) ?: false
                            // Optional policies stay editable whatever enabled is. A required one
                            // is editable only when enabled is true; for example, enabled=false
                            // with required=true gives a disabled box.
                            isEnabled = enabled || !policy.required
                            // Reports every toggle, both on and off, under this policy's id.
                            setOnCheckedChangeListener { _, checked -> onCheck(policy.id, checked) }
                        }.addChildView(parentView)
                    }
                    "radio" -> {
                        // The outer LinearLayout only holds the RadioGroup at wrap-content size,
                        // and it is the view that is added to parentView.
                        LinearLayout(parentView.context.wrapContextIfNeeded()).apply {
                            id = View.NO_ID
                            RadioGroup(context.wrapContextIfNeeded()).apply {
                                id = View.NO_ID
                                orientation = RadioGroup.HORIZONTAL
                                // This only disables the group container; each RadioButton child
                                // below sets the same enabled state itself.
                                isEnabled = enabled || !policy.required

                                // The accept and deny buttons need separate ids so that the
                                // check() call further down can select one of them by id.
                                var acceptId = ViewIds.nextViewId()
                                var denyId = ViewIds.nextViewId()

                                // Set while the first button is built and read by both buttons'
                                // click listeners. Clicks can only happen after construction, so
                                // it is filled by then.
                                var acceptButton: RadioButton? = null

                                // Index 0 builds the accept button and index 1 the deny button.
                                // The index decides the label, the id, the acceptButton reference
                                // and the left margin.
                                repeat(2) { index ->
                                    addView(
                                        createView<RadioButton> {
                                            setTextColor(context.resolveColor(optionTextColor))
                                            setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                context.resources.getDimension(descriptionSize)
                                            )
                                            text = if (index == 0) policy.acceptLabel else policy.denyLabel

                                            id = if (index == 0) acceptId else denyId
                                            isEnabled = enabled || !policy.required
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
                                                // A RadioButton becomes checked before its click
                                                // listener runs, so the accept button's state is the
                                                // answer: tapping deny reports false and tapping
                                                // accept reports true. Tapping an already checked
                                                // button reports the same value again.
                                                onCheck(policy.id, acceptButton?.isChecked == true)
                                            }
                                        },
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            // Only the deny button gets a 20 dp left margin, which
                                            // spaces it from the accept button.
                                            setMargins(
                                                if (index == 1) context.dpToPx(20) else context.dpToPx(0),
                                                0,
                                                0,
                                                0
                                            )
                                        })
                                }

                                // With no saved choice both buttons stay unchecked. check() does
                                // not fire the click listeners, so restoring a saved choice does
                                // not call onCheck.
                                policyChoices.findAcceptedChoice(policy.id)?.let { accepted ->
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
                        // A policy of unknown type keeps its heading and the spacer under it but
                        // gets no control.
                        Logger.log("Unhandled form type: ${policy.type}")
                        // Also skips the between-policy spacer below.
                        continue
                    }
                }

                // Adds a gap between policies but not after the last one. last() is never reached
                // on an empty list, because the loop body does not run then. The comparison uses
                // equals, so a policy that compares equal to the last one also gets no gap.
                if (gdprForm.policies.last() != policy) {
                    parentView.addSpacer(itemSpacing)
                }

            }

        }

        /**
         * Returns the accepted flag of the first choice with a matching id, or null when none
         * matches. If ids repeat, the later entries are ignored.
         */
        private fun List<PolicyChoice>.findAcceptedChoice(choiceId: Int): Boolean? =
            firstOrNull { it.id == choiceId }?.accepted

        // Adds an empty full-width view whose height is the given dimension
        private fun LinearLayout.addSpacer(@DimenRes height: Int) {
            // getDimension returns pixels as a float and toInt truncates it, so 12.75 px becomes
            // 12.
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
         * Adds the view to parent, using wrap-content on both axes when params is null.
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
            // The negated attribute matches the unchecked state and the plain one matches the
            // checked state. The colors below pair with these entries by position.
            val buttonStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            // Index 0 is unchecked and index 1 checked, matching buttonStates. Swapping them would
            // tint an empty box with the checked color.
            val buttonColors = intArrayOf(context.resolveColor(uncheckedColor), context.resolveColor(checkedColor))
            // Goes through CompoundButtonCompat so the tint reaches the button drawable on older
            // platform levels too.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList(buttonStates, buttonColors))
        }

    }
}
