/*
 * Tip identifiers with no attached strings, so their mixed-case names, including all-capital ones
 * such as LDWS, TPMS and AEBS, are their only text. Ordinals follow declaration order.
 */
package meltaren.reply.eu.enums.dse;

public enum DseRecapTip {
    Inertia,
    EcoSwitch,
    TyrePressureOk,
    EngineUsedOptimalArea,
    LowIdleTimePerc,
    CruiseControlTimePerc,
    PredictiveCruiseControlUsagePerc,
    PredictiveCruiseControlGapPerc,
    Acceleration,
    StopApproach,
    HarshDriving,
    StabilityControl,
    HandBrake,
    HarshBraking,
    LDWS,
    ACC,
    AEBS,
    VehicleSpeed,
    HoursLawLimitScore,
    SafetyBeltScore,
    VehicleOverWeight,
    TPMS,
    EcoRoll
}
