/*
 * Holds top-level helpers shared by the app: view visibility toggles, a LiveData re-notify,
 * French-locale date conversions, overtime labels, JSON error parsing and its dialog, a file
 * download writer and accent stripping. Most date helpers follow one path: they parse an API
 * timestamp with getSimpleDateFormatDependingOnVersion, then print it with a new SimpleDateFormat
 * set to the Europe/Paris zone. Whether an offset is in the pattern depends on the SDK level. Each
 * call builds its own formatter instances, so no formatter is shared between calls.
 */
package fr.renvebex.mysynchrone.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.paris.extensions.style
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ErrorMsgHolderBinding
import fr.renvebex.mysynchrone.model.timesheet.DayContent
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.utils.state.ErrorItemAdapter
import fr.renvebex.mysynchrone.utils.state.ErrorMessage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.ResponseBody

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields

/**
 * Matches runs of combining accent marks. After NFD decomposition these marks sit apart from their
 * base letters, so unaccent can delete them.
 */
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

//KOTLIN Simple functions to apply in viewholders
fun <T> MutableLiveData<T>.notifyObserver() {
    // Assigning the same value again makes LiveData dispatch to its observers, for example after a
    // list it holds was changed in place.
    this.value = this.value
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}
fun View.makeInVisible() {
    visibility = View.INVISIBLE
}
fun View.makeGone() {
    visibility = View.GONE
}

fun getZoneId() : ZoneId{
    return ZoneId.of("Europe/Paris")
}

/**
 * The JvmName is needed because this property's default getter would be called getZoneId and clash
 * with the function above on the JVM.
 */
val zoneId: ZoneId @JvmName("zoneIdValue") get() = getZoneId()

val simpleDateFormatDependingOnVersion: SimpleDateFormat
    /**
     * Renamed for the same JVM name clash as zoneId. Each access returns a new formatter.
     */
    @JvmName("newSimpleDateFormatDependingOnVersion") get() = getSimpleDateFormatDependingOnVersion()

/**
 * Above API 23 the pattern ends with XXX and reads or writes an offset such as +01:00. On API 23
 * and below there is no offset, so parse reads the time in the formatter's zone and ignores any
 * trailing text.
 */
fun getSimpleDateFormatDependingOnVersion() : SimpleDateFormat {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
    }else{
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
    }
}

/**
 * This is the threeten version of the formatter above, with the same pattern split by SDK level.
 */
fun getDateTimeFormatterDependingOnVersion() : DateTimeFormatter {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
    }else{
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
    }
}

/**
 * Keeps only the calendar day as seen in Paris. For example, "2021-03-05T23:30:00+00:00" is 00:30
 * on the 6th in Paris (+01:00), so the result is "2021-03-06". A string that does not match throws
 * ParseException.
 */
fun formatApiDate(apiDate : String): String {
    val date = getSimpleDateFormatDependingOnVersion().parse(apiDate)
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * Declares ParseException so Java callers see it. The year is taken in Paris time, so a New Year's
 * Eve instant can move to the next year.
 */
@Throws(ParseException::class)
fun formatYearFromApiDate(apiDate : String): String {
    val date = getSimpleDateFormatDependingOnVersion().parse(apiDate)
    val formatter = SimpleDateFormat("yyyy", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * No zone is set here. Above API 23 the offset in the string fixes the instant; below that, the
 * time is read in the device's default zone.
 */
fun apiStringToDate(apiDate : String) : Date {
    return getSimpleDateFormatDependingOnVersion().parse(apiDate)
}

/**
 * Reads the day as midnight in the device's default zone, not in Paris.
 */
fun stringToDate_yyyy_mm_dd(apiDate : String) : Date {
    return SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(apiDate)
}

fun apiDateToString(givenDate : LocalDate) : String{
    val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    sdf1.timeZone = TimeZone.getTimeZone("Europe/Paris")
    val sdf2: SimpleDateFormat = getSimpleDateFormatDependingOnVersion()
    sdf2.timeZone = TimeZone.getTimeZone("Europe/Paris")
    // A LocalDate prints as yyyy-MM-dd, so it is parsed back as midnight in Paris. It is then
    // printed with the Paris offset, e.g. "2021-03-05T00:00:00+01:00" on any device.
    return sdf2.format(sdf1.parse(givenDate.toString()))
}

/**
 * Gives the Paris calendar day as dd/MM/yyyy, e.g. "05/03/2021".
 */
fun formatApiDateForBirthday(apiDate: String): String {
    val date: Date =  getSimpleDateFormatDependingOnVersion().parse(apiDate)
    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * Gives the 24-hour Paris clock time, e.g. "14:05".
 */
fun formatApiDateHour(apiDate: String): String {
    val date: Date =  getSimpleDateFormatDependingOnVersion().parse(apiDate)
    val formatter = SimpleDateFormat("HH:mm", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * Both parsing and printing use Paris, so the day cannot shift: "2021-03-05" gives "05/03".
 */
fun apiDateFormatForAbsences(apiDate: String): String {
    val parser = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    parser.timeZone = TimeZone.getTimeZone("Europe/Paris")
    val date: Date =  parser.parse(apiDate)
    val formatter = SimpleDateFormat("dd/MM", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * Splitting on single spaces gives empty pieces for repeated spaces, and mapNotNull drops them:
 * "jean  dupont" gives "jd", then "Jd". Only the first letter is capitalised. The input needs at
 * least one non-space character, because reduce throws on an empty list.
 */
fun getInitials(string: String): String {
    return string.split(' ')                                    // split string by space
        .mapNotNull(String::firstOrNull)                        // take first char if possible and map to list
        .map(Char::toString)                                    // map chars to strings
        .reduce { acc, s -> acc + s }                           // reduce set to one string
        .capitalize()                                           // ensure first char is uppercase
}

/**
 * Maps the event type to a hex colour string. Any type not listed, including an unexpected
 * spelling, gets the dark default.
 */
fun getColorByAssociation(eventCode : EventCode): String{
    return when {
        eventCode.type == "hno" -> {
            "#FDBC32"
        }
        eventCode.type == "absence" -> {
            "#A51160"
        }
        eventCode.type == "activity" -> {
            "#25B9D6"
        }
        else -> {
            "#163039"
        }
    }
}

/**
 * Undoes formatApiDate: the day is read as midnight in Paris and printed in the API pattern. The
 * offset is added only above API 23.
 */
fun reverseFormatApiDate(apiDate : String): String {
    val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    sdf2.timeZone = TimeZone.getTimeZone("Europe/Paris")
    val sdf1 = getSimpleDateFormatDependingOnVersion()
    sdf1.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return sdf1.format(sdf2.parse(apiDate))
}

/**
 * Prints a full French label, e.g. "vendredi 05 mars 2021", for the Paris day.
 */
fun formatDateForLiteralPrinting(halfDayDateAt : String): String {
    val date: Date = getSimpleDateFormatDependingOnVersion().parse(halfDayDateAt)
    val formatter = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

fun formatDateForLiteralPrintingWithoutYear(halfDayDateAt : String): String {
    val date: Date = getSimpleDateFormatDependingOnVersion().parse(halfDayDateAt)
    val formatter = SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(date)
}

/**
 * Takes a plain yyyy-MM-dd day rather than an API timestamp. Parsing and printing both use Paris.
 */
fun formatOvertimeDataToLiteral(date: String): String {
    val parser = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    parser.timeZone = TimeZone.getTimeZone("Europe/Paris")
    val monthDate: Date = parser.parse(date)
    val formatter = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(monthDate)
}

/**
 * This formatter has no zone set, so it uses the device's default zone, unlike most helpers here.
 * It prints the short day name with the full month.
 */
fun apiDateLiteralFormatEEddMMMM(apiDate: String): String {
    val date: Date =  getSimpleDateFormatDependingOnVersion().parse(apiDate)
    return SimpleDateFormat("EE dd MMMM", Locale.FRANCE).format(date)
}

/**
 * Same as above, but with the short month name.
 */
fun apiDateFormatEEddMMMM(apiDate: String): String {
    val date: Date =  getSimpleDateFormatDependingOnVersion().parse(apiDate)
    return SimpleDateFormat("EE dd MMM", Locale.FRANCE).format(date)
}

/**
 * Gives the full French month name for a Month value, e.g. MARCH gives "mars".
 */
fun formatMonthFromMonth(month : Month): String{
    return DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.FRENCH).format(month)
}

//Format for CRA
fun apiDateFormatForCraEvent(apiDate: String): String {
    // Prints the short day name and the day of month in Paris.
    val monthDate: Date = getSimpleDateFormatDependingOnVersion().parse(apiDate)
    val formatter = SimpleDateFormat("EE dd", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(monthDate)
}

fun apiDateFormatForCraOvertime(apiDate: String): String {
    // Parses in the device's default zone but prints in Paris.
    val monthDate: Date = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(apiDate)
    val formatter = SimpleDateFormat("EE dd", Locale.FRANCE)
    formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return formatter.format(monthDate)
}

/**
 * Builds the extra text for an overtime cell based on its type. "hour" lists the time ranges of
 * the day that matches currentDayContent.date. "constraint" gives the count, in plural from 2 up:
 * 1 gives "Astreinte : 1", 3 gives "Astreintes : 3". "ticket" gives that day's ticket count. Each
 * non-null assertion throws if its field is null.
 */
fun overtimeExtraText(currentOvertime : Overtime, currentDayContent : DayContent) : String{
    var extraText = ""
    when(currentOvertime.type){
        "hour" -> {
            for(day in currentOvertime.days!!){
                if(day.date == currentDayContent.date){
                    for(hour in day.hours!!){
                        // Puts one range on each line, e.g. "08:00 - 12:00\n14:00 - 18:00".
                        extraText += hour.start + " - " + hour.end + "\n"
                    }
                    // The trailing newline is removed. If the matching day has no hours,
                    // extraText is still empty and is returned as is.
                    return extraText.removeSuffix("\n")
                }
            }
        }
        "constraint" -> {
            extraText = if(currentOvertime.constraintCount!! >= 2) {
                "Astreintes : " + currentOvertime.constraintCount
            } else{
                "Astreinte : " + currentOvertime.constraintCount
            }
            return extraText
        }
        "ticket" -> {
            for(day in currentOvertime.days!!){
                if(day.date == currentDayContent.date){
                    // A count of 0 or 1 uses the singular label.
                    extraText = if(day.tickets!! >= 2){
                        "Tickets : " + day.tickets
                    }else{
                        "Ticket : " + day.tickets
                    }
                    return extraText
                }
            }
        }
    }
    // Reached for an unknown type or when no day matches, and returns an empty string.
    return extraText
}

/**
 * Turns a colour resource id into its ARGB int.
 */
fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(context.getColorCompat(color))
}

// Get array of week days with regards to locale
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    // Rotates the values so the locale's first day sits at index 0. If it were Sunday (ordinal 6),
    // rhs would be [SUNDAY] and lhs MONDAY..SATURDAY, giving a Sunday-first array.
    val firstDayOfWeek = WeekFields.of(Locale.FRENCH).firstDayOfWeek
    var daysOfWeek = DayOfWeek.values()
    // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
    // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        daysOfWeek = rhs + lhs
    }
    return daysOfWeek
}

/**
 * "am" gives "Matin" as a start and "Midi" as an end. "pm" gives "Midi" as a start and "Soir" as
 * an end. Any other code gives an empty string.
 */
fun getMomentOfDay(moment : String, isFirst : Boolean = false): String {
    return if(moment == "am"){
        if (isFirst) "Matin" else "Midi"
    } else if(moment == "pm"){
        if (isFirst) "Midi" else "Soir"
    } else {
        ""
    }
}

/**
 * Malformed JSON makes the parser throw a Gson parse exception before any mapping happens.
 */
fun retrieveErrorInObject(errorBody : String ): ErrorMessage {
    val parser = JsonParser()
    val element: JsonElement = parser.parse(errorBody)
    return Gson().fromJson(element, ErrorMessage::class.java)
}

//This needs to retrieve the error messages thanks to ErrorMessage class
//Then the errors object is an array if their's more than one error (depending on which error happen),
//This method displays a listview (by adapter) of all errors
fun displayCustomError(errorMessage: ErrorMessage, context : Context)
{
    //display a layout containing a RecyclerView
    val binding = ErrorMsgHolderBinding.inflate(LayoutInflater.from(context))
    binding.errorRecyclerView.layoutManager = LinearLayoutManager(context)
    // Hands the errors list from the parsed body to the adapter that fills the list.
    binding.errorRecyclerView.adapter = ErrorItemAdapter(errorMessage.errors, context)

    // show() must run before getButton: the dialog's buttons exist only once it has been created,
    // so they cannot be styled earlier.
    val alert = AlertDialog.Builder(context).setView(binding.root)
        .setNeutralButton(context.getString(R.string.annuler), null).show()

    val neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL)
    neutralButton.style(R.style.fontForPopup)

    // Replaces the default handling of the neutral button with an explicit dismiss.
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
        alert.dismiss()
    }
}

/**
 * Avoids a doubled brand name. If the model already starts with the manufacturer, the model is
 * returned alone. The check is case-sensitive.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) {
        model
    } else {
        "$manufacturer $model"
    }
}

/**
 * SRC_ATOP paints the colour over the drawable's pixels and keeps their alpha. color is an ARGB
 * int, not a resource id. Callers should use the returned drawable.
 */
fun setTint(drawable: Drawable, color: Int): Drawable {
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    wrappedDrawable.setColorFilter( PorterDuffColorFilter(color,PorterDuff.Mode.SRC_ATOP))
    return wrappedDrawable
}

/**
 * Copies the body into the file in 4 KB chunks and returns true only after every byte is written
 * and flushed. An IOException while opening or copying returns false. The finally block runs after
 * the return value is chosen, so a close that throws still turns the result into false through the
 * outer catch.
 */
fun writeResponseBodyToDisk(file : File, body: ResponseBody): Boolean {
    try {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val buffer = ByteArray(4096)
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read: Int = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                // read may fill less than the buffer, so only the read count is written.
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
            return true
        } catch (e: IOException) {
            return false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    } catch (e: IOException) {
        // closing the streams failed
        return false
    }
}

/**
 * NFD turns "É" into "E" plus a combining accent, which the regex removes, so "Évry" gives "Evry".
 * Letters with no decomposition, such as "ø", are kept.
 */
fun CharSequence.unaccent(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}
