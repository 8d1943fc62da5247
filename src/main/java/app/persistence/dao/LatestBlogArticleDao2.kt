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
}
