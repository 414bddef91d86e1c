/*
 * Contract for a type that supplies the string resource id of a detail title.
 */
package meltaren.reply.eu.enums.ev;

public interface IEvBatteryIndex {
    int getDetailTitleRes();


}
