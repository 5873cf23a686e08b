/*
 * Row spans for ShortCardModel: smallSpan with a banner, largeSpan without.
 */
package app.shortcard

const val smallSpan = 2
const val largeSpan = 3
