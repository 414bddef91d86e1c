package model.settings

/**
 * Copy of a [RangeSetting] with the named changes, under the names its Kotlin callers pass
 * (itemId, displayName, isEditable for visible, isEnabled, order for position); the other fields
 * are kept.
 */
fun RangeSetting.copy(
    sectionLocalizeId: String = this.sectionLocalizeId,
    itemId: String = this.itemId,
    displayName: String = this.displayName,
    minValue: Double = this.minValue,
    maxValue: Double = this.maxValue,
    value: Double? = this.value,
    unitOfMeasure: String = this.unitOfMeasure,
    valid: Boolean = this.isValid,
    isEditable: Boolean = this.isEditable,
    isEnabled: Boolean = this.isEnabled,
    order: Int = this.order,
    digits: Int = this.digits,
): RangeSetting = copy(sectionLocalizeId, itemId, displayName, minValue, maxValue, value, unitOfMeasure, valid,
    isEditable, isEnabled, order, digits)
