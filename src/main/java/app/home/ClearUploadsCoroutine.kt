package app.home

class ClearUploadsCoroutine(
    private val viewModel: BaseFileUploadViewModel
) {
    /**
     * Deletes every listed upload, then replaces the list so observers see it empty.
     */
    fun run() {
        viewModel.fileUploads.value?.forEach {
            viewModel.fileUploader.delete(it)
        }
        viewModel.fileUploads.value = ArrayList()
    }
}
