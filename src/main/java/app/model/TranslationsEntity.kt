package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tenant's own text for one string of the app, by the string's resource entry name.
 */
@Entity(tableName = "custom_translations")
data class TranslationsEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val customTranslation: String
)
