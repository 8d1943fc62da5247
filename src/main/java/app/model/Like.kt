/*
 * Records one like: who gave it (id, slug, name, type, image URLs, initials, color), when it was
 * created and modified, what it targets by id and type, and two flags. All thirteen values are
 * plain Java fields, and all take part in equals, hashCode and toString.
 */
package app.model

import com.quaranix.messenger.android.io.model.receive.ImageUrls

class Like(
        @JvmField
        val senderId: String,
        @JvmField
        val senderSlug: String,
        @JvmField
        val senderDisplayName: String,
        @JvmField
        val senderType: String?,
        @JvmField
        val imageUrls: ImageUrls,
        @JvmField
        val senderInitials: String?,
        @JvmField
        val senderColor: String?,
        @JvmField
        val created: Long,
        @JvmField
        val modified: Long,
        @JvmField
        val targetId: String,
        @JvmField
        val targetType: String,
        @JvmField
        val isPublic: Boolean,
        @JvmField
        val externalWorkspaceMember: Boolean
) {
    /**
     * Returns false at the first field that differs; nullable fields compare equal when both are
     * null, and ImageUrls is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Like) return false

        if (senderId != other.senderId) return false
        if (senderSlug != other.senderSlug) return false
        if (senderDisplayName != other.senderDisplayName) return false
        if (senderType != other.senderType) return false
        if (imageUrls != other.imageUrls) return false
        if (senderInitials != other.senderInitials) return false
        if (senderColor != other.senderColor) return false
        if (created != other.created) return false
        if (modified != other.modified) return false
        if (targetId != other.targetId) return false
        if (targetType != other.targetType) return false
        if (isPublic != other.isPublic) return false
        if (externalWorkspaceMember != other.externalWorkspaceMember) return false

        return true
    }

    override fun hashCode(): Int {
        var result = senderId.hashCode()
        result = 31 * result + senderSlug.hashCode()
        result = 31 * result + senderDisplayName.hashCode()
        result = 31 * result + (senderType?.hashCode() ?: 0)
        result = 31 * result + imageUrls.hashCode()
        result = 31 * result + (senderInitials?.hashCode() ?: 0)
        result = 31 * result + (senderColor?.hashCode() ?: 0)
        // Long timestamps take part too, so a like re-read with a new modified time is a different
        // value.
        result = 31 * result + created.hashCode()
        result = 31 * result + modified.hashCode()
        result = 31 * result + targetId.hashCode()
        result = 31 * result + targetType.hashCode()
        // Booleans add 1 or 0; because one more multiplication by 31 follows, two likes that
        // differ only in isPublic end with hashes 31 apart, modulo Int overflow.
        result = 31 * result + (if (isPublic) 1 else 0)
        result = 31 * result + (if (externalWorkspaceMember) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Like(senderId=$senderId, senderSlug=$senderSlug, senderDisplayName=$senderDisplayName, senderType=$senderType, imageUrls=$imageUrls, senderInitials=$senderInitials, senderColor=$senderColor, created=$created, modified=$modified, targetId=$targetId, targetType=$targetType, isPublic=$isPublic, externalWorkspaceMember=$externalWorkspaceMember)"
    }

}
