/*
 * Builds the card details an account screen shows when the model is created: the formatted card
 * number (empty if absent), a 13-digit code derived from the short card number with a computed
 * check digit, and a spaced display form of that code. Properties initialise top to bottom, so
 * eanCode exists before formattedEANCode reads it.
 */
package pl.jaltavo.ui.account

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import pl.jaltavo.data.DataProvider
import pl.jaltavo.experimental.CommonAPIRepository

class CardViewModel

@Inject constructor(
    commonAPIRepository: CommonAPIRepository,
    dataProvider: DataProvider
) : ViewModel() {

    val formattedCardNumber: String = dataProvider.formattedCardNumberOrNull ?: ""
    val eanCode: String = getEANCodeForCardNumber(dataProvider.shortCardNumberOrNull)
    val formattedEANCode: String = formatEANCode(eanCode)

    private fun getEANCodeForCardNumber(cardNumber: String): String {
        // Drops the card number's last character and prefixes three digits; only a 10-character
        // input yields the 12 digits the checksum requires.
        var eanCode = "048" + cardNumber.substring(0, cardNumber.length - 1)
        eanCode += calculateEANChecksum(eanCode)

        return eanCode
    }

    // EAN-13 check digit: digits weighted alternately by 1 and 3
    private fun calculateEANChecksum(code: String): Int {
        if (code.length != 12) {
            throw IllegalArgumentException("code must have 12 digits")
        }

        val chars = code.toCharArray()
        val weights = intArrayOf(1, 3)

        var sum = 0

        chars.forEachIndexed { idx, value ->
            sum += Character.getNumericValue(value) * (weights[idx % 2])
        }

        // Example: for 000000000001 only the last digit counts, weighted 3, so the sum is 3 and
        // the check digit 7; a sum ending in 0 gives 10, mapped to 0.
        val checksum = 10 - sum % 10

        return if (checksum == 10) 0 else checksum

    }

    companion object{
        fun formatEANCode(eanCode: String):String{
            val sb = StringBuilder()
            val firstDigit = eanCode.substring(0,1)
            val leftGroup = eanCode.substring(1, 7)
            val rightGroup = eanCode.substring(7, 13)

            val fullCode = "$firstDigit $leftGroup $rightGroup"
            // Spaces in fullCode are followed by two more, so groups end up three spaces apart.
            for (char in fullCode)
                sb.append(char).append("  ")

            return sb.toString()
        }
    }

}
