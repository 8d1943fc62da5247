package app.feature.fileDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.repository2.LikesRepository
import app.repository2.Resource
import app.repository2.FileDetailsRepository as FileDetailsRepositoryImpl
import app.model.Sender
import app.navigation2.FeatureManager

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class FileDetailsViewModel(
    val fileDetailsRepository: FileDetailsRepositoryImpl,
    val likesRepository: LikesRepository,
    val featureManager: FeatureManager
) : ViewModel() {
    /**
     * Setting this value restarts the details load; fileDetails switches to the new file's source.
     */
    val currentFile: MutableLiveData<FileItem> = MutableLiveData()
    /** The feature switches the screen reads (comment sheet and so on). */
    val settings: FeatureManager get() = featureManager
    val fileDetails: LiveData<Resource<FileDetails>> =
        currentFile.switchMap { fileDetailsRepository.loadFileDetailsBusy(it) }
    val likeResult: MediatorLiveData<Resource<Sender>> = MediatorLiveData()
    /**
     * Falls back to 0 while the details have no data yet, such as during loading or after an
     * error.
     */
    val commentCount: LiveData<Int> =
        fileDetails.distinctUntilChanged().map {
            it.data?.commentCount ?: 0
        }
    /**
     * A file without a fileId yields an empty LikeCountResponse instead of a repository call.
     */
    val likeCount: LiveData<LikeCountResponse> =
        fileDetails.distinctUntilChanged().switchMap {
            liveData {
                val fileId = it.data?.fileId
                emit(
                    if (fileId != null) likesRepository.getLikes(TargetTypeEnum.FILE, fileId)
                    else LikeCountResponse()
                )
            }
        }

    /** Starts loading the details of [file]; the screen calls this once on its first launch. */
    fun initView(file: FileItem) {
        currentFile.value = file
    }

    /**
     * Likes or unlikes the file as the given user, then loads the file's details and like count
     * again so the screen shows the new state.
     */
    fun toggleLike(targetId: String, senderId: String, isLike: Boolean) {
        viewModelScope.launch {
            if (isLike) likesRepository.likeItem(TargetTypeEnum.FILE, targetId, senderId)
            else likesRepository.dislikeItem(TargetTypeEnum.FILE, targetId, senderId)
            currentFile.value = currentFile.value
        }
    }
}
