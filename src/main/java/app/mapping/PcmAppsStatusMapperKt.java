/*
 * Converts the vehicle-app status response into PcmAppsStatus, building the nested objects and
 * turning raw codes into enums through each enum's fromValue.
 */
package app.mapping;

import meltaren.reply.eu.enums.ev.EptoStatus;
import meltaren.reply.eu.enums.ev.HvacEcoMode;
import meltaren.reply.eu.enums.ev.RegenBrakingMode;
import meltaren.reply.eu.enums.ev.TractionMode;
import meltaren.reply.eu.enums.vei.DseServiceConfigType;
import meltaren.reply.eu.enums.vei.RemSetVehicleStatus;
import meltaren.reply.eu.enums.vei.VeiAppVehicleName;
import meltaren.reply.eu.factory_engines.model.vehicle_app.PcmAppsStatusResponseBody;
import meltaren.reply.eu.models.vei.PcmAppsStatus;

public final class PcmAppsStatusMapperKt {
    /**
     * Builds PcmAppsStatus. dranoBex and vehicleApp are always mapped, while remSet, ans and dse
     * become null when the response omits them.
     */
    public static final PcmAppsStatus toPcmAppsStatus(PcmAppsStatusResponseBody body) {
        // getDranoBex() is dereferenced without a check, so the response must contain it. Its four
        // fields are copied as they are.
        PcmAppsStatus.DranoBex dranoBex = new PcmAppsStatus.DranoBex(body.getDranoBex().getEnable(),
                body.getDranoBex().getVehicleType(),
                body.getDranoBex().getVehMicAvailable(),
                body.getDranoBex().getDriverCardAvailable());

        // getVehicleApp() is also dereferenced directly, and its vehicle value is converted by
        // VeiAppVehicleName.fromValue.
        VeiAppVehicleName vehicleName = VeiAppVehicleName.Companion.fromValue(body.getVehicleApp().getVehicle());

        PcmAppsStatusResponseBody.VehicleApp.DriverCard driverCard = body.getVehicleApp().getDriverCard();
        // A missing driver card stays null in the mapped VehicleApp.
        PcmAppsStatus.VehicleApp.DriverCard card = driverCard == null ? null : new PcmAppsStatus.VehicleApp.DriverCard(driverCard.getId(), driverCard.getConsent());

        PcmAppsStatus.VehicleApp vehicleApp = new PcmAppsStatus.VehicleApp(vehicleName, card);

        // Only the remSet block itself is checked for null. When it is present, its chargeStatus
        // and vehicleParameters are dereferenced directly and must both exist, and four parameter
        // codes become traction, regenerative braking, HVAC eco and ePTO enums.
        PcmAppsStatus.RemSet remSet = body.getRemSet() == null ? null :
                new PcmAppsStatus.RemSet(new PcmAppsStatus.RemSet.ChargeStatus(
                        body.getRemSet().getChargeStatus().getSoc(),
                        body.getRemSet().getChargeStatus().getAutonomyKm(),
                        body.getRemSet().getChargeStatus().getRemainingTimeMin(),
                        RemSetVehicleStatus.Companion.fromValue(body.getRemSet().getChargeStatus().getVehicleStatus())),
                        new PcmAppsStatus.RemSet.VehicleParameters(
                                TractionMode.Companion.fromValue(body.getRemSet().getVehicleParameters().getTractionMode()),
                                RegenBrakingMode.Companion.fromValue(body.getRemSet().getVehicleParameters().getRegenerativeBrakingMode()),
                                HvacEcoMode.Companion.fromValue(body.getRemSet().getVehicleParameters().getHvacEcoMode()),
                                EptoStatus.Companion.fromValue(body.getRemSet().getVehicleParameters().getEPtoStatus()))
                        );
        PcmAppsStatusResponseBody.Ans bodyAns = body.getAns();
        // ans keeps only the enable flag.
        PcmAppsStatus.Ans ans = bodyAns == null ? null : new PcmAppsStatus.Ans(bodyAns.getEnable());
        PcmAppsStatusResponseBody.Dse bodyDse = body.getDse();
        // Only the service config type is carried over from the dse block, converted through
        // DseServiceConfigType.fromValue.
        PcmAppsStatus.Dse dse = bodyDse == null ? null : new PcmAppsStatus.Dse(DseServiceConfigType.Companion.fromValue(bodyDse.getServiceConfigType()));
        return new PcmAppsStatus(dranoBex, vehicleApp, remSet, ans, dse);
    }
}
