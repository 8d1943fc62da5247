package app.home

class ClearUploadsCoroutine(
    private val viewModel: BaseFileUploadViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs [run] as a block for the view model's launch. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Deletes every listed upload, then replaces the list so observers see it empty.
     */
    fun run() {
        viewModel.fileUploads.value?.forEach {
            viewModel.fileUploader.delete(it)
        }
        viewModel.fileUploads.postValue(ArrayList())
    }
}
