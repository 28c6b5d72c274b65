/*
 * A fixed list of eight sample points-history entries with dates in descending order, mixing
 * earned points with withdrawals and expiries.
 */
package app.pointshistory2

import java.time.LocalDate

/**
 * Negative amounts mark points leaving the balance, and only those two entries pass the optional
 * fifth argument as an expense caption.
 */
val mockPointsHistory = listOf(
    PointsHistoryMockData(LocalDate.of(2023, 11, 30), "Handlat för 3 000 kr denna månad", 2000, true),
    PointsHistoryMockData(LocalDate.of(2023, 11, 24), "Betalat med Nordhandel Mastercard", 1000, false),
    PointsHistoryMockData(LocalDate.of(2023, 11, 21), "Handlat för 2 000 kr denna månad", 1000, true),
    PointsHistoryMockData(LocalDate.of(2023, 11, 20), "Uttag av Karin Lind", -1000, false, "Filmstaden Biobiljett"),
    PointsHistoryMockData(LocalDate.of(2023, 11, 18), "Poäng löpte ut", -500, true, "Nordhandel Värdecheck 5%"),
    PointsHistoryMockData(LocalDate.of(2023, 11, 17), "Handlat för 2 000 krdenna månad", 1000, true),
    PointsHistoryMockData(LocalDate.of(2023, 11, 15), "Handlat för 2 000 kr denna månad", 1000, false),
    PointsHistoryMockData(LocalDate.of(2023, 11, 12), "Handlat för 2 000 kr denna månad", 1000, false)
)
