/*
 * Holds one month's timesheet as Gson reads it from JSON, with each property bound to a snake_case
 * key by @SerializedName, and kotlinx.parcelize makes it Parcelable so it can pass between Android
 * components. The day, half-day, event, overtime and file lists arrive with the month, and
 * getYearMonth turns the numeric year and month into a threetenbp YearMonth.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo
import kotlinx.parcelize.Parcelize
import org.threeten.bp.YearMonth

/**
 * As a data class, equals and copy cover every constructor property, the lists included.
 * getYearMonth passes month straight to YearMonth.of, so it must be 1 to 12; for example, 12 gives
 * December, while 0 or 13 throws a DateTimeException.
 */
@Parcelize
data class Month(
    @SerializedName("id")
    val id : Int,
    @SerializedName("submitted")
    val submitted: Boolean,
    @SerializedName("submittable")
    val submittable: Boolean,
    @SerializedName("locked")
    val locked: Boolean,
    @SerializedName("editable")
    val editable: Boolean,
    @SerializedName("autofillable")
    val autofillable: Boolean,
    @SerializedName("absence_validated")
    val absence_validated: Boolean,
    @SerializedName("main_activity")
    val mainActivity: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("days")
    val days : List<Day>,
    @SerializedName("halfdays")
    val halfDays : List<HalfDay>,
    @SerializedName("events")
    val events: List<Event>,
    @SerializedName("overtimes")
    val overtimes: List<Overtime>,
    @SerializedName("submitted_at")
    val submittedAt : String?,
    @SerializedName("comment")
    val comment : String,
    @SerializedName("no_prestation")
    val noPrestation: Boolean,
    @SerializedName("special_time")
    val specialTime: Boolean,
    @SerializedName("files")
    val files : ArrayList<CraFileInfo>,
    @SerializedName("updated_at")
    val updatedAt: String
) : Parcelable {

    /**
     * The calendar month this timesheet covers.
     */
    fun getYearMonth(): YearMonth = YearMonth.of(year, month)
}
