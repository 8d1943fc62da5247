package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.PollAnswer

/**
 * The options of a poll widget with their vote counts and the user's choice (table poll_answer);
 * PollAnswerDao is its implementation.
 */
@Dao
abstract class LatestBlogArticleDao2 : BaseDao<PollAnswer>() {

    @Query("SELECT * FROM poll_answer WHERE widgetId =:widgetId ORDER BY optionId ASC")
    abstract suspend fun getAnswers(widgetId: String): List<PollAnswer>

    @Query("Select * from poll_answer WHERE widgetId =:widgetId AND selected = :selected ")
    abstract suspend fun getSelectedAnswer(widgetId: String, selected: Boolean): PollAnswer?

    @Query("Select COUNT(voteCount) from poll_answer WHERE widgetId =:widgetId AND selected = :selected ")
    abstract suspend fun countSelected(widgetId: String, selected: Boolean): Int

    @Query("Select SUM(voteCount) from poll_answer WHERE widgetId =:widgetId ")
    abstract suspend fun sumVoteCount(widgetId: String): Int?

    @Query("UPDATE poll_answer SET selected = :selected, voteId= :voteId WHERE widgetId = :widgetId AND optionId =:optionId")
    abstract suspend fun updateSelection(widgetId: String, optionId: String, selected: Boolean, voteId: String?)

    @Query("UPDATE poll_answer SET voteCount = :voteCount WHERE widgetId = :widgetId AND optionId = :optionId")
    abstract suspend fun updateVoteCount(widgetId: String, optionId: String, voteCount: Int)

    /** The options of the poll, as [getAnswers]. */
    suspend fun listAnswers(widgetId: String): List<PollAnswer> = getAnswers(widgetId)

    /** The option selected (or not) by the user, as [getSelectedAnswer]. */
    suspend fun findPollAnswer(widgetId: String, selected: Boolean): PollAnswer? = getSelectedAnswer(widgetId, selected)

    /** The total of votes over all options, 0 when there are none. */
    suspend fun countAnswers(widgetId: String): Int = sumVoteCount(widgetId) ?: 0

    /** Marks an option selected or not, as [updateSelection]. */
    suspend fun setSelected(widgetId: String, optionId: String, selected: Boolean, voteId: String?) = updateSelection(widgetId, optionId, selected, voteId)

    /** Sets an option's vote count, as [updateVoteCount]. */
    suspend fun setVoteCount(widgetId: String, optionId: String, voteCount: Int) = updateVoteCount(widgetId, optionId, voteCount)
}
