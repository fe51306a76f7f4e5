/*
 * Evaluates an arithmetic string by recursive descent. parseExpression handles + and -, parseTerm
 * handles *, / and %, and parseFactor handles signs, parentheses, numbers, named functions and ^.
 * All of them share pos and current as a cursor, which advance moves one character at a time and
 * eat moves past spaces and one expected character. Parsing stops at the first character no rule
 * accepts.
 */
package app.launcher

import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class ExpressionParser(val input: String) {
    /**
     * Starts before the input, so advance() must be called once before parsing. current is -1 past
     * the end.
     */
    var pos = -1
    var current: Int = 0

    fun advance() {
        pos++
        current = if (pos < input.length) input[pos].code else -1
    }

    fun eat(charToEat: Int): Boolean {
        while (current == ' '.code) advance()
        if (current == charToEat) {
            advance()
            return true
        }
        return false
    }

    fun parseExpression(): Double {
        var x = parseTerm()
        while (true) {
            when {
                eat('+'.code) -> x += parseTerm()
                eat('-'.code) -> x -= parseTerm()
                else -> return x
            }
        }
    }

    fun parseTerm(): Double {
        var x = parseFactor()
        while (true) {
            when {
                eat('*'.code) -> x *= parseFactor()
                eat('/'.code) -> {
                    val divisor = parseFactor()
                    // Only '/' rejects a zero divisor, with an ArithmeticException.
                    if (divisor == 0.0) throw ArithmeticException("Divide by zero")
                    x /= divisor
                }
                eat('%'.code) -> x %= parseFactor()
                else -> return x
            }
        }
    }

    fun parseFactor(): Double {
        // A sign applies to a whole factor including its power, so -2^2 gives -(2^2) = -4.
        if (eat('+'.code)) return parseFactor() // Unary plus
        if (eat('-'.code)) return -parseFactor() // Unary minus
        var x: Double
        val startPos = pos
        if (eat('('.code)) { 
            x = parseExpression()
            eat(')'.code)
        } else if (current in '0'.code..'9'.code || current == '.'.code) { 
            while (current in '0'.code..'9'.code || current == '.'.code) advance()
            x = input.substring(startPos, pos).toDouble()
        } else if (current in 'a'.code..'z'.code || current in 'A'.code..'Z'.code) { 
            while (current in 'a'.code..'z'.code || current in 'A'.code..'Z'.code) advance()
            val func = input.substring(startPos, pos).lowercase(Locale.ROOT)
            // Without parentheses the argument is the next factor, so sqrt 16^2 is sqrt(256) = 16.
            // Angles for sin, cos and tan are in degrees, e.g. sin(30) = 0.5.
            x = if (eat('('.code)) {
                val args = parseExpression()
                eat(')'.code)
                args
            } else {
                parseFactor()
            }
            x = when (func) {
                "sqrt" -> sqrt(x)
                "sin" -> sin(Math.toRadians(x))
                "cos" -> cos(Math.toRadians(x))
                "tan" -> tan(Math.toRadians(x))
                "abs" -> abs(x)
                else -> throw RuntimeException("Unknown function: $func")
            }
        } else {
            throw RuntimeException("Unexpected: ${current.toChar()}")
        }
        // Recursing into parseFactor makes ^ right-associative: 2^3^2 = 2^9 = 512.
        if (eat('^'.code)) x = x.pow(parseFactor())
        return x
    }
}
