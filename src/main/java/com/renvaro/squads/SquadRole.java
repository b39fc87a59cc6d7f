package com.renvaro.squads;

/** What job a member's class assigns within the squad. */
public enum SquadRole {
    /** Melee attacks the target directly and pressures the front. */
    MELEE,
    /** Ranged approaches to the flank arc and fires into the target. */
    RANGED
}
