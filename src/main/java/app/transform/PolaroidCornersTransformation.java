/*
 * Holds the corner radius, margin and corner choice for a rounded-corner bitmap transformation,
 * and gives it the identity that Glide caches key on. equals, hashCode and updateDiskCacheKey all
 * read the same fields. So two instances with equal settings share cached results, and any change
 * to a field gives a different key.
 */
package app.transform;

import java.security.MessageDigest;

/**
 * glide-transformations' RoundedCornersTransformation: the radius, margin and corner set that
 * {@link RoundedCornersTransformation#transform} draws. The order of {@link CornerType} is the one
 * that transform's switch reads by ordinal.
 */
public final class PolaroidCornersTransformation extends RoundedCornersTransformation {
    /**
     * This prefix feeds both hashCode and the disk cache key, so changing it makes results cached
     * under the old key miss.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation.1";

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    public final int radius;
    /**
     * Set to twice the radius in the constructor, so radius 8 gives 16.
     */
    public final int diameter;
    public final int margin;
    public final CornerType cornerType;

    public PolaroidCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.diameter = radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public String toString() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter="
                + diameter + ", cornerType=" + cornerType.name() + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PolaroidCornersTransformation
                && ((PolaroidCornersTransformation) o).radius == radius
                && ((PolaroidCornersTransformation) o).diameter == diameter
                && ((PolaroidCornersTransformation) o).margin == margin
                && ((PolaroidCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Worked example: radius 8, margin 0 and ALL give ID.hashCode() + 80000 + 16000 + 0 + 0.
        return ID.hashCode() + radius * 10000 + diameter * 1000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The values are joined without separators, and cornerType is added by its enum name. So
        // radius 8, margin 0 and ALL give ID followed by "8160ALL".
        messageDigest.update((ID + radius + diameter + margin + cornerType).getBytes(CHARSET));
    }
}
