/*
 * Maps each of the twenty day numbers to the Android resources that show it: a door view id, a
 * transition name, a door icon drawable and a notification picture drawable. Callers look up an
 * entry through getSpec with a 1-based day number and get null for anything outside 1 to 20, so
 * adding a day means adding both an enum entry and a matching when branch.
 */
package com.quasavan.bidentime.schedule

import androidx.annotation.DrawableRes
import com.quasavan.bidentime.R

enum class DayUiSpec(
    val viewId: Int,
    val iconTransitionName: String,
    @DrawableRes val iconResourceId: Int,
    @DrawableRes val notificationPictureResourceId: Int,
) {
    /**
     * Entries are declared in day order, so Day1 has ordinal 0 and DayN has ordinal N - 1.
     */
    Day1(R.id.door1, "doorTransition1", R.drawable.door_number_1, R.drawable.notification_number_1),
    Day2(R.id.door2, "doorTransition2", R.drawable.door_number_2, R.drawable.notification_number_2),
    Day3(R.id.door3, "doorTransition3", R.drawable.door_number_3, R.drawable.notification_number_3),
    Day4(R.id.door4, "doorTransition4", R.drawable.door_number_4, R.drawable.notification_number_4),
    Day5(R.id.door5, "doorTransition5", R.drawable.door_number_5, R.drawable.notification_number_5),
    Day6(R.id.door6, "doorTransition6", R.drawable.door_number_6, R.drawable.notification_number_6),
    Day7(R.id.door7, "doorTransition7", R.drawable.door_number_7, R.drawable.notification_number_7),
    Day8(R.id.door8, "doorTransition8", R.drawable.door_number_8, R.drawable.notification_number_8),
    Day9(R.id.door9, "doorTransition9", R.drawable.door_number_9, R.drawable.notification_number_9),
    Day10(R.id.door10, "doorTransition10", R.drawable.door_number_10, R.drawable.notification_number_10),
    Day11(R.id.door11, "doorTransition11", R.drawable.door_number_11, R.drawable.notification_number_11),
    Day12(R.id.door12, "doorTransition12", R.drawable.door_number_12, R.drawable.notification_number_12),
    Day13(R.id.door13, "doorTransition13", R.drawable.door_number_13, R.drawable.notification_number_13),
    Day14(R.id.door14, "doorTransition14", R.drawable.door_number_14, R.drawable.notification_number_14),
    Day15(R.id.door15, "doorTransition15", R.drawable.door_number_15, R.drawable.notification_number_15),
    Day16(R.id.door16, "doorTransition16", R.drawable.door_number_16, R.drawable.notification_number_16),
    Day17(R.id.door17, "doorTransition17", R.drawable.door_number_17, R.drawable.notification_number_17),
    Day18(R.id.door18, "doorTransition18", R.drawable.door_number_18, R.drawable.notification_number_18),
    Day19(R.id.door19, "doorTransition19", R.drawable.door_number_19, R.drawable.notification_number_19),
    Day20(R.id.door20, "doorTransition20", R.drawable.door_number_20, R.drawable.notification_number_20),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {

        /**
         * The explicit mapping returns null for out-of-range input instead of throwing: getSpec(5)
         * gives Day5, while getSpec(0) or getSpec(21) gives null.
         */
        fun getSpec(dayNumber: Int): DayUiSpec? {
            return when (dayNumber) {
                1 -> Day1
                2 -> Day2
                3 -> Day3
                4 -> Day4
                5 -> Day5
                6 -> Day6
                7 -> Day7
                8 -> Day8
                9 -> Day9
                10 -> Day10
                11 -> Day11
                12 -> Day12
                13 -> Day13
                14 -> Day14
                15 -> Day15
                16 -> Day16
                17 -> Day17
                18 -> Day18
                19 -> Day19
                // Twenty matches the cap that Schedule.getToday puts on the current day number.
                20 -> Day20
                else -> null
            }
        }
    }


}
