package contactselect

import android.os.Parcel
import android.os.Parcelable
import app.model.Contact
import app.paging.ListItem

/**
 * A contact picked for a new group channel: a row of the selected-contacts strip and, as a
 * Parcelable, an entry of the "contacts" intent extra.
 */
data class SelectedContact(val contact: Contact) : ListItem<String>(), Parcelable {

    override val content: String
        get() = contact.id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(contact, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectedContact> {
        override fun createFromParcel(parcel: Parcel): SelectedContact =
            SelectedContact(parcel.readParcelable(Contact::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<SelectedContact?> = arrayOfNulls(size)
    }
}
