package fr.renvebex.mysynchrone.model.parameters

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Locale

@Keep
data class Password(
	@SerializedName("first")
	val first: String,
	@SerializedName("second")
	val second: String
) {
	/**
	 * Validates a password is valid (strong)
	 *
	 * @param lastname
	 * @param firstname
	 * @return an int representing the result of the validation, 0 = success, 1 and above = error
	 */
	fun isValid(lastname: String, firstname: String): Int {
		// Both entered passwords must be equal
		if (first != second)
			// Codes are checked in order, so a mismatch is reported before length or strength
			// problems.
			return 1

		// We drop the password if it is too short
		if (first.length < 8)
			return 2

		// One point per character class present; at least 3 of the 4 classes are required.
		var score = 0

		// Password must contain numbers
		if (first.contains(Regex("[0-9]")))
			score++

		// Password must contain special characters
		if (first.contains(Regex("[&{([|_@)]}<>$£%!?#^=*]")))
			score++

		// Password must contain uppercase letters
		if (first.contains(Regex("[A-Z]")))
			score++

		// Password must contain lowercase letters
		if (first.contains(Regex("[a-z]")))
			score++

		// If the password has less than 3 tested criteria, we drop it
		if (score < 3)
			return 3

		// Password must not contain 3 consecutive letters of lastname
		if (passwordContainsThreeConsecutiveLettersOfGivenString(first, lastname))
			return 4

		// Password must not contain 3 consecutive letters of firstname
		if (passwordContainsThreeConsecutiveLettersOfGivenString(first, firstname))
			return 5

		return 0
	}

	/**
	 * Checks if the given password contains, in the same order, 3 consecutive letters of given string
	 *
	 * @param password (the first password entered by the user)
	 * @param givenString (the string to compare the password to)
	 * @return true if any 3 consecutive characters of the password appear in the given string (case insensitive)
	 */
	private fun passwordContainsThreeConsecutiveLettersOfGivenString(
		password: String,
		givenString: String
	): Boolean {
		val lowercaseP =  password.lowercase(Locale.ROOT)
		val lowercaseS = givenString.lowercase(Locale.ROOT)

		// Passwords under 3 characters have no window to test.
		if (lowercaseP.length < 3)
			return false

		// Slides a 3-character window over the password; "Dupont1!" checks "dup", "upo", "pon" and
		// so on against the lowercased name.
		for (i in 0..lowercaseP.length - 3) {
			val s = "" + lowercaseP[i] + lowercaseP[i + 1] + lowercaseP[i + 2]
			// An empty or shorter-than-3 name can never contain a window, so it always passes.
			if (lowercaseS.contains(s))
				return true
		}

		return false
	}
}
