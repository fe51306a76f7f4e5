/*
 * Carries an evaluated expression with its result as display text and as a number.
 */
package app.launcher

data class MathResult(
    val expression: String,
    val formattedResult: String,
    val numericValue: Double
)
