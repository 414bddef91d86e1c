package meltaren.reply.eu.enums.ev;

/**
 * Resource ids for an image, title and description shown for one sub-index.
 */
public interface IEvBatterySubIndex {
    int getImageRes();
    int getTitleRes();
    int getDescRes();
}
