package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.UploadAdapter
import app.mentions.ContactPresenter
import app.repository2.LikesRepository
import app.wiki.WikiAppRepository
import com.quaranix.messenger.android.feature.home.news.CommentsAdapter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The Koin module for everything related with the feeds.
 */
val FeedsModule = module {
    // Everything declared here lives only as long as a CommentsFragment scope, so scoped instances
    // are shared within one fragment and dropped with it.
    scope(TypeQualifier(CommentsFragment::class)) {
        viewModel() { CommentsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        scoped { RecyclerView.l_2() }
        // This unnamed layout manager and the "CommentsLayoutManager" one are separate scoped
        // instances; a RecyclerView needs its own layout manager.
        scoped { LinearLayoutManager(get()) }
        factory { CommentsAdapter(get(), get(), get(), get(), get(), get(), get(), get()) }
        // The three middle arguments come from the caller's parameters, in the order they are
        // passed.
        scoped { params ->
            ContactPresenter(get(), params.get(), params.get(), params.get(), get())
        }
        scoped(named("CommentsLayoutManager")) { LinearLayoutManager(get()) }
        factory { params -> UploadAdapter(get(), get(), params.get()) }
        // A factory, so each request gets a fresh horizontal manager for the attachments list.
        factory(named("AttachmentsLayoutManager")) {
            LinearLayoutManager(get(), LinearLayoutManager.HORIZONTAL, false)
        }
        factory { WikiAppRepository(get(), get()) }
        scoped { LikesRepository(get(), get()) }
    }
}
