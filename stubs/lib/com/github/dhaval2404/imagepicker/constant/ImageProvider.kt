// Stand-in for com.github.dhaval2404.imagepicker.constant.ImageProvider (dhaval2404 imagepicker),
// which is not served: where ImagePicker takes the image from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
