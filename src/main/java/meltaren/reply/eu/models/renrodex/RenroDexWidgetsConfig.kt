/*
 * Widget choices as RangeSetting items: ordered selected list and available set, both empty by
 * default.
 */
package meltaren.reply.eu.models.renrodex

import model.settings.RangeSetting

data class RenroDexWidgetsConfig(
  val selectedWidgets: List<RangeSetting> = emptyList(),
  val availableWidgets: Set<RangeSetting> = emptySet()
)
