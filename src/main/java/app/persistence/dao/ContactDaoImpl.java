package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.chat.storage.ModelSerializer;
import app.model.Contact;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete ContactDao bound to a single RoomDatabase; every adapter and shared statement is
 * created once in the constructor and held in a final field, so all calls on one instance reuse
 * the same objects.
 */
public final class ContactDaoImpl extends ContactDao {
    /**
     * The only route to storage: every query, transaction, invalidation-tracker lookup and thread
     * assertion in this class goes through this database.
     */
    public final RoomDatabase database;
    /**
     * Uses INSERT OR IGNORE, so inserting a Contact whose key already exists leaves the stored row
     * untouched and reports -1 instead of throwing; upsert depends on that -1 to decide whether to
     * run an update.
     */
    public final EntityInsertionAdapter<Contact> insertionAdapter;
    /**
     * A SharedSQLiteStatement hands out one compiled statement and reuses it between calls, so
     * each acquire in setAvatar must be paired with a release or the next caller compiles a new
     * statement.
     */
    public final SharedSQLiteStatement updateAvatarStatement;
    /**
     * Works like updateAvatarStatement but for the cover column; setCover pairs its acquire with a
     * release in a finally block.
     */
    public final SharedSQLiteStatement updateCoverStatement;
    /**
     * Shared by both binding adapters and every reader: writes call stringMapToJsonString and
     * reads call jsonStringToStringMap, so a change to one direction must keep the stored text
     * readable by the other.
     */
    public final ModelSerializer converters = new ModelSerializer();
    /**
     * Rewrites every column of an existing row chosen by id; a Contact whose id matches no row
     * changes nothing and raises no error.
     */
    public final EntityDeletionOrUpdateAdapter<Contact> updateAdapter;
    /**
     * Compiled once and reused by incrementInteractions; the increment itself is done by SQL so no
     * Contact needs to be loaded first.
     */
    public final SharedSQLiteStatement incrementInteractionsStatement;

    /**
     * Builds the adapters and shared statements against the given database; each createQuery
     * string fixes the parameter positions its bind method must follow exactly.
     */
    public ContactDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insertion adapter pairs the INSERT text below with a bind method whose positions 1
        // to 38 follow the column list in the same order.
        this.insertionAdapter = new EntityInsertionAdapter<Contact>(database) {
            @Override
            public String createQuery() {
                // Position 1 is id, 2 updatedId, 6 active, 7 follow, 34 externalWorkspaceMember,
                // 36 interactions, 37 customProperties and 38 cover; adding or reordering a column
                // means changing this list, both bind methods, the UPDATE text and all five row
                // readers together.
                return "INSERT OR IGNORE INTO `contact` (`id`,`updatedId`,`firstName`,`lastName`,`displayName`,`active`,`follow`,`email`,`status`,`company`,`jobTitle`,`department`,`mobile`,`phone`,`location`,`website`,`languages`,`homeTown`,`skype`,`xing`,`linkedin`,`twitter`,`facebook`,`office`,`education`,`interests`,`projects`,`expertise`,`about`,`displayNameInitials`,`color`,`avatar`,`birthday`,`externalWorkspaceMember`,`slug`,`interactions`,`customProperties`,`cover`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // id goes to position 1; a null id is bound as NULL rather than skipped, so the
                // parameter count stays at 38.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // updatedId is a primitive long, so it is always bound as a number and the column
                // never receives NULL from this path.
                statement.bindLong(2, value.getUpdatedId());
                if (value.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastName());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDisplayName());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0; the readers
                // turn any nonzero value back into true, and the lookup queries test active = 1.
                statement.bindLong(6, value.getActive() ? 1L : 0L);
                // follow is stored with the same 1-or-0 encoding as active.
                statement.bindLong(7, value.getFollow() ? 1L : 0L);
                if (value.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEmail());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStatus());
                }
                if (value.getCompany() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCompany());
                }
                if (value.getJobTitle() == null) {
                    // jobTitle, like the other text fields from email through birthday, keeps NULL
                    // distinct from an empty string because only a null reference takes the
                    // bindNull branch.
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getJobTitle());
                }
                if (value.getDepartment() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getDepartment());
                }
                if (value.getMobile() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getMobile());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPhone());
                }
                if (value.getLocation() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLocation());
                }
                if (value.getWebsite() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getWebsite());
                }
                if (value.getLanguages() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLanguages());
                }
                if (value.getHomeTown() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getHomeTown());
                }
                if (value.getSkype() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getSkype());
                }
                if (value.getXing() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getXing());
                }
                if (value.getLinkedin() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getLinkedin());
                }
                if (value.getTwitter() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getTwitter());
                }
                if (value.getFacebook() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getFacebook());
                }
                if (value.getOffice() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getOffice());
                }
                if (value.getEducation() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getEducation());
                }
                if (value.getInterests() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getInterests());
                }
                if (value.getProjects() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getProjects());
                }
                if (value.getExpertise() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getExpertise());
                }
                if (value.getAbout() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getAbout());
                }
                if (value.getDisplayNameInitials() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getDisplayNameInitials());
                }
                if (value.getColor() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getColor());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getAvatar());
                }
                if (value.getBirthday() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getBirthday());
                }
                // externalWorkspaceMember uses the same 1-or-0 encoding at position 34.
                statement.bindLong(34, value.getExternalWorkspaceMember() ? 1L : 0L);
                if (value.getSlug() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getSlug());
                }
                // interactions is a primitive long written as given; the increment statements
                // later add to whatever value this stored.
                statement.bindLong(36, value.getInteractions());
                // The map is serialized before binding; whatever string the converter returns is
                // stored, and a null result is stored as NULL in position 37.
                String jsonString = ContactDaoImpl.this.converters.stringMapToJsonString(value.getCustomProperties());
                if (jsonString == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, jsonString);
                }
                // cover fills position 38, the last column of the INSERT list.
                if (value.getCover() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getCover());
                }
            }
        };
        new AtomicBoolean(false);
        // The update adapter binds the same 38 values as the insertion adapter plus the row key,
        // so both binding blocks must change in step.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Contact>(database) {
            @Override
            public String createQuery() {
                // All 38 columns are set and the 39th parameter selects the row; since id is bound
                // both as a new value and as the key, the key cannot change through this path: a
                // Contact with id c1 rewrites row c1 and leaves its id as c1. OR ABORT makes a
                // constraint violation end this statement with an exception.
                return "UPDATE OR ABORT `contact` SET `id` = ?,`updatedId` = ?,`firstName` = ?,`lastName` = ?,`displayName` = ?,`active` = ?,`follow` = ?,`email` = ?,`status` = ?,`company` = ?,`jobTitle` = ?,`department` = ?,`mobile` = ?,`phone` = ?,`location` = ?,`website` = ?,`languages` = ?,`homeTown` = ?,`skype` = ?,`xing` = ?,`linkedin` = ?,`twitter` = ?,`facebook` = ?,`office` = ?,`education` = ?,`interests` = ?,`projects` = ?,`expertise` = ?,`about` = ?,`displayNameInitials` = ?,`color` = ?,`avatar` = ?,`birthday` = ?,`externalWorkspaceMember` = ?,`slug` = ?,`interactions` = ?,`customProperties` = ?,`cover` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getUpdatedId());
                if (value.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastName());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDisplayName());
                }
                // active and follow are encoded as 1 or 0 here too, so an update can flip a
                // contact out of the active = 1 lookups.
                statement.bindLong(6, value.getActive() ? 1L : 0L);
                statement.bindLong(7, value.getFollow() ? 1L : 0L);
                if (value.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEmail());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStatus());
                }
                if (value.getCompany() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCompany());
                }
                if (value.getJobTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getJobTitle());
                }
                if (value.getDepartment() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getDepartment());
                }
                if (value.getMobile() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getMobile());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPhone());
                }
                if (value.getLocation() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLocation());
                }
                if (value.getWebsite() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getWebsite());
                }
                if (value.getLanguages() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLanguages());
                }
                if (value.getHomeTown() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getHomeTown());
                }
                if (value.getSkype() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getSkype());
                }
                if (value.getXing() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getXing());
                }
                if (value.getLinkedin() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getLinkedin());
                }
                if (value.getTwitter() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getTwitter());
                }
                if (value.getFacebook() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getFacebook());
                }
                if (value.getOffice() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getOffice());
                }
                if (value.getEducation() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getEducation());
                }
                if (value.getInterests() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getInterests());
                }
                if (value.getProjects() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getProjects());
                }
                if (value.getExpertise() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getExpertise());
                }
                if (value.getAbout() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getAbout());
                }
                if (value.getDisplayNameInitials() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getDisplayNameInitials());
                }
                if (value.getColor() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getColor());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getAvatar());
                }
                if (value.getBirthday() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getBirthday());
                }
                statement.bindLong(34, value.getExternalWorkspaceMember() ? 1L : 0L);
                if (value.getSlug() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getSlug());
                }
                statement.bindLong(36, value.getInteractions());
                // customProperties is serialized again on every update, so the whole map replaces
                // the stored JSON rather than merging with it.
                String jsonString = ContactDaoImpl.this.converters.stringMapToJsonString(value.getCustomProperties());
                if (jsonString == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, jsonString);
                }
                if (value.getCover() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getCover());
                }
                // Position 39 feeds the WHERE clause; a null id binds NULL there, and because id =
                // NULL is never true in SQL, that update matches no row.
                if (value.getId() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getId());
                }
            }
        };
        // Shared statement for setAvatar; touching only one column leaves every other field of the
        // row unchanged.
        this.updateAvatarStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new avatar value and parameter 2 the row id; setAvatar binds
                // them in that order.
                return "UPDATE contact set avatar = ? where id=?";
            }
        };
        // Shared statement for setCover, mirroring the avatar statement but for the cover column.
        this.updateCoverStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new cover value and parameter 2 the row id.
                return "UPDATE contact set cover = ? where id=?";
            }
        };
        // Shared statement for incrementInteractions.
        this.incrementInteractionsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The addition happens inside SQLite in a single statement, so there is no
                // separate read and write to interleave: a stored 4 becomes 5, and an id with no
                // row changes nothing.
                return "UPDATE contact set interactions = interactions + 1 WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(Contact model) {
        // Throws if the calling thread is inside a coroutine-based Room transaction, where this
        // blocking call is not allowed.
        this.database.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the SQLite rowid of the new row, or -1 when OR IGNORE skipped it because a
            // row with the same key already exists.
            long result = this.insertionAdapter.insertAndReturnId(model);
            // Marking success before endTransaction is what commits; if the insert throws, the
            // finally block ends the transaction without this mark and the write is rolled back.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Contact> models) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is never reached and none of the
            // earlier rows in the list are kept.
            List<Long> result = this.insertionAdapter.insertAndReturnIdsList(models);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Contact model) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle binds the model into the shared UPDATE statement and executes it once.
            this.updateAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Contact> models) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handleMultiple updates each element in turn; because they share this transaction, a
            // failure part way through rolls back the updates already made.
            this.updateAdapter.handleMultiple(models);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Contact upsert(final Contact contact) {
        this.database.assertNotMainThread();
        // The outer transaction makes the insert and the fallback update one unit; insert and
        // update each begin and end a nested transaction, which joins this one, so nothing commits
        // until the endTransaction below runs after setTransactionSuccessful.
        this.database.beginTransaction();
        try {
            // The insert is ignored when the row exists, so fall back to an update
            if (insert(contact) == -1L) {
                // Runs only when the insert reported -1; in that case the update adapter rewrites
                // every column of the existing row from this contact.
                update(contact);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // The stored row now holds the values bound from this object, so returning it avoids a
        // second query.
        return contact;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Contact> upsertAll(final List<? extends Contact> models) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The result of the delegated call is not used; the input list is returned instead.
            super.upsertAll(models);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returns the very list passed in, cast to List<Contact>; the cast is unchecked and copies
        // nothing.
        return (List<Contact>) models;
    }

    @Override
    public List<Contact> upsertAllSplit(final List<? extends Contact> models) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The return happens inside try, so the finally block still ends the transaction after
            // setTransactionSuccessful has marked it for commit.
            List<Contact> result = super.upsertAllSplit(models);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<Contact> observeContactsByGroup(String id) {
        // Both placeholders receive the same string, so a key such as alice matches a row whose id
        // is alice or a row whose slug is alice, provided its active column is 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE (id = ? OR slug= ?) AND active = 1", 2);
        // A null key binds NULL to both placeholders; since id = NULL and slug = NULL are never
        // true, the LiveData then always emits null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        // The invalidation tracker re-runs the callable whenever a write touches the contact table
        // while the LiveData is observed; the false argument means each run is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable<Contact>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Contact call() throws Exception {
                Contact _result;
                // Runs the bound query on the database and returns a cursor that must be closed,
                // which the finally block below does on every run.
                Cursor _cursor = DBUtil.query(ContactDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run; getColumnIndexOrThrow
                    // throws if the result set lacks one of the expected columns, which stops the
                    // run before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
                    int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTown");
                    int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(_cursor, "skype");
                    int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(_cursor, "xing");
                    int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
                    int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
                    int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
                    int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
                    int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
                    int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
                    int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "expertise");
                    int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWorkspaceMember");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "interactions");
                    int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customProperties");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    // Only the first row is mapped; if the key matches one row by id and another
                    // by slug, which one comes first is left to SQLite since the query has no
                    // ORDER BY.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        long _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                        String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                        String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        // Any nonzero integer reads back as true, matching the 1-or-0 encoding
                        // used on write.
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        boolean _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
                        String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                        String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
                        String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                        String _tmpDepartment = _cursor.isNull(_cursorIndexOfDepartment) ? null : _cursor.getString(_cursorIndexOfDepartment);
                        String _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                        String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                        String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                        String _tmpLanguages = _cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages);
                        String _tmpHomeTown = _cursor.isNull(_cursorIndexOfHomeTown) ? null : _cursor.getString(_cursorIndexOfHomeTown);
                        String _tmpSkype = _cursor.isNull(_cursorIndexOfSkype) ? null : _cursor.getString(_cursorIndexOfSkype);
                        String _tmpXing = _cursor.isNull(_cursorIndexOfXing) ? null : _cursor.getString(_cursorIndexOfXing);
                        String _tmpLinkedin = _cursor.isNull(_cursorIndexOfLinkedin) ? null : _cursor.getString(_cursorIndexOfLinkedin);
                        String _tmpTwitter = _cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter);
                        String _tmpFacebook = _cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook);
                        String _tmpOffice = _cursor.isNull(_cursorIndexOfOffice) ? null : _cursor.getString(_cursorIndexOfOffice);
                        String _tmpEducation = _cursor.isNull(_cursorIndexOfEducation) ? null : _cursor.getString(_cursorIndexOfEducation);
                        String _tmpInterests = _cursor.isNull(_cursorIndexOfInterests) ? null : _cursor.getString(_cursorIndexOfInterests);
                        String _tmpProjects = _cursor.isNull(_cursorIndexOfProjects) ? null : _cursor.getString(_cursorIndexOfProjects);
                        String _tmpExpertise = _cursor.isNull(_cursorIndexOfExpertise) ? null : _cursor.getString(_cursorIndexOfExpertise);
                        String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
                        String _tmpDisplayNameInitials = _cursor.isNull(_cursorIndexOfDisplayNameInitials) ? null : _cursor.getString(_cursorIndexOfDisplayNameInitials);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                        String _tmpBirthday = _cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday);
                        boolean _tmpExternalWorkspaceMember = _cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        long _tmpInteractions = _cursor.getLong(_cursorIndexOfInteractions);
                        String _tmpCustomProperties = _cursor.isNull(_cursorIndexOfCustomProperties) ? null : _cursor.getString(_cursorIndexOfCustomProperties);
                        // The stored JSON text, or null when the column is NULL, is handed to the
                        // converter and its result becomes the customProperties map.
                        Map<String, String> _tmpCustomProperties2 = ContactDaoImpl.this.converters.jsonStringToStringMap(_tmpCustomProperties);
                        String _tmpCover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                        // Arguments follow the Contact constructor's parameter order, which here
                        // matches the column order of the INSERT list.
                        _result = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties2, _tmpCover);
                    } else {
                        // An empty result set emits null, which is also what observers see after
                        // the contact is deactivated or removed.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run while the statement stays acquired for
                    // the next invalidation.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Contact> observeContact(String id) {
        // A single placeholder holds the id; a null id binds NULL and no row can match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Re-queried on every change to the contact table, even when the changed row is a
        // different contact, so observers can receive the same value again.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable<Contact>() {
            @Override
            public void finalize() {
                // Released only when the callable is collected, because every re-run reuses this
                // bound statement.
                _statement.release();
            }

            @Override
            public Contact call() throws Exception {
                Contact _result;
                Cursor _cursor = DBUtil.query(ContactDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
                    int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTown");
                    int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(_cursor, "skype");
                    int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(_cursor, "xing");
                    int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
                    int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
                    int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
                    int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
                    int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
                    int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
                    int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "expertise");
                    int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWorkspaceMember");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "interactions");
                    int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customProperties");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    // Only the first matching row is turned into a Contact; any further row is
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        long _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                        String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                        String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        boolean _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
                        String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                        String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
                        String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                        String _tmpDepartment = _cursor.isNull(_cursorIndexOfDepartment) ? null : _cursor.getString(_cursorIndexOfDepartment);
                        String _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                        String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                        String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                        String _tmpLanguages = _cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages);
                        String _tmpHomeTown = _cursor.isNull(_cursorIndexOfHomeTown) ? null : _cursor.getString(_cursorIndexOfHomeTown);
                        String _tmpSkype = _cursor.isNull(_cursorIndexOfSkype) ? null : _cursor.getString(_cursorIndexOfSkype);
                        String _tmpXing = _cursor.isNull(_cursorIndexOfXing) ? null : _cursor.getString(_cursorIndexOfXing);
                        String _tmpLinkedin = _cursor.isNull(_cursorIndexOfLinkedin) ? null : _cursor.getString(_cursorIndexOfLinkedin);
                        String _tmpTwitter = _cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter);
                        String _tmpFacebook = _cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook);
                        String _tmpOffice = _cursor.isNull(_cursorIndexOfOffice) ? null : _cursor.getString(_cursorIndexOfOffice);
                        String _tmpEducation = _cursor.isNull(_cursorIndexOfEducation) ? null : _cursor.getString(_cursorIndexOfEducation);
                        String _tmpInterests = _cursor.isNull(_cursorIndexOfInterests) ? null : _cursor.getString(_cursorIndexOfInterests);
                        String _tmpProjects = _cursor.isNull(_cursorIndexOfProjects) ? null : _cursor.getString(_cursorIndexOfProjects);
                        String _tmpExpertise = _cursor.isNull(_cursorIndexOfExpertise) ? null : _cursor.getString(_cursorIndexOfExpertise);
                        String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
                        String _tmpDisplayNameInitials = _cursor.isNull(_cursorIndexOfDisplayNameInitials) ? null : _cursor.getString(_cursorIndexOfDisplayNameInitials);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                        String _tmpBirthday = _cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday);
                        boolean _tmpExternalWorkspaceMember = _cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        long _tmpInteractions = _cursor.getLong(_cursorIndexOfInteractions);
                        String _tmpCustomProperties = _cursor.isNull(_cursorIndexOfCustomProperties) ? null : _cursor.getString(_cursorIndexOfCustomProperties);
                        Map<String, String> _tmpCustomProperties2 = ContactDaoImpl.this.converters.jsonStringToStringMap(_tmpCustomProperties);
                        String _tmpCover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                        _result = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties2, _tmpCover);
                    } else {
                        // No row with this id yields null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public DataSource.Factory<Integer, Contact> pagedQuery(final androidx.sqlite.db.SupportSQLiteQuery query) {
        // The returned factory is a ContactDatabaseRef tied to this DAO instance.
        return new ContactDao.ContactDatabaseRef(ContactDaoImpl.this) {
            @Override
            public DataSource<Integer, Contact> create() {
                // Each create call builds a fresh ContactDataSource for the caller's query,
                // passing this factory, the database and the contact table name; the two boolean
                // flags are passed through unchanged.
                return new ContactDataSource(this, ContactDaoImpl.this.database, query, false, true, "contact");
            }
        };
    }

    @Override
    public Object findContact(String id, Continuation<? super Contact> continuation) {
        // As in the other id-or-slug lookups, both placeholders below get the same key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE (id = ? OR slug= ?) AND active = 1", 2);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        // A fresh signal per call is handed to CoroutinesRoom.execute together with the callable.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // CoroutinesRoom.execute runs the callable away from the caller's thread and resumes the
        // continuation with the Contact or with the exception the callable throws.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Contact>() {
            @Override
            public Contact call() throws Exception {
                Contact _result;
                Cursor _cursor = DBUtil.query(ContactDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
                    int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTown");
                    int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(_cursor, "skype");
                    int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(_cursor, "xing");
                    int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
                    int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
                    int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
                    int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
                    int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
                    int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
                    int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "expertise");
                    int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWorkspaceMember");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "interactions");
                    int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customProperties");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    // Only the first active row matching by id or slug is mapped.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        long _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                        String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                        String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        boolean _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
                        String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                        String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
                        String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                        String _tmpDepartment = _cursor.isNull(_cursorIndexOfDepartment) ? null : _cursor.getString(_cursorIndexOfDepartment);
                        String _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                        String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                        String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                        String _tmpLanguages = _cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages);
                        String _tmpHomeTown = _cursor.isNull(_cursorIndexOfHomeTown) ? null : _cursor.getString(_cursorIndexOfHomeTown);
                        String _tmpSkype = _cursor.isNull(_cursorIndexOfSkype) ? null : _cursor.getString(_cursorIndexOfSkype);
                        String _tmpXing = _cursor.isNull(_cursorIndexOfXing) ? null : _cursor.getString(_cursorIndexOfXing);
                        String _tmpLinkedin = _cursor.isNull(_cursorIndexOfLinkedin) ? null : _cursor.getString(_cursorIndexOfLinkedin);
                        String _tmpTwitter = _cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter);
                        String _tmpFacebook = _cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook);
                        String _tmpOffice = _cursor.isNull(_cursorIndexOfOffice) ? null : _cursor.getString(_cursorIndexOfOffice);
                        String _tmpEducation = _cursor.isNull(_cursorIndexOfEducation) ? null : _cursor.getString(_cursorIndexOfEducation);
                        String _tmpInterests = _cursor.isNull(_cursorIndexOfInterests) ? null : _cursor.getString(_cursorIndexOfInterests);
                        String _tmpProjects = _cursor.isNull(_cursorIndexOfProjects) ? null : _cursor.getString(_cursorIndexOfProjects);
                        String _tmpExpertise = _cursor.isNull(_cursorIndexOfExpertise) ? null : _cursor.getString(_cursorIndexOfExpertise);
                        String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
                        String _tmpDisplayNameInitials = _cursor.isNull(_cursorIndexOfDisplayNameInitials) ? null : _cursor.getString(_cursorIndexOfDisplayNameInitials);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                        String _tmpBirthday = _cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday);
                        boolean _tmpExternalWorkspaceMember = _cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        long _tmpInteractions = _cursor.getLong(_cursorIndexOfInteractions);
                        String _tmpCustomProperties = _cursor.isNull(_cursorIndexOfCustomProperties) ? null : _cursor.getString(_cursorIndexOfCustomProperties);
                        Map<String, String> _tmpCustomProperties2 = ContactDaoImpl.this.converters.jsonStringToStringMap(_tmpCustomProperties);
                        String _tmpCover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                        _result = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties2, _tmpCover);
                    } else {
                        // No matching active row resumes the caller with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                    // This callable runs once, so unlike the LiveData versions the statement is
                    // released right after its single use.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Contact getContact(String id) {
        // Both placeholders are filled with the same key, so either an id or a slug finds the
        // contact, but only if its active column is 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE (id = ? OR slug= ?) AND active = 1", 2);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        // Checked after binding but before touching the database, so a call from inside a
        // coroutine-based transaction fails before any query runs.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
            int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
            int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTown");
            int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(_cursor, "skype");
            int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(_cursor, "xing");
            int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
            int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
            int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
            int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
            int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
            int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
            int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
            int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "expertise");
            int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
            int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWorkspaceMember");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "interactions");
            int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customProperties");
            int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            // Starts as null so that an empty cursor returns null without entering the mapping
            // block.
            Contact _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                long _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                boolean _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
                String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                String _tmpDepartment = _cursor.isNull(_cursorIndexOfDepartment) ? null : _cursor.getString(_cursorIndexOfDepartment);
                String _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                String _tmpLanguages = _cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages);
                String _tmpHomeTown = _cursor.isNull(_cursorIndexOfHomeTown) ? null : _cursor.getString(_cursorIndexOfHomeTown);
                String _tmpSkype = _cursor.isNull(_cursorIndexOfSkype) ? null : _cursor.getString(_cursorIndexOfSkype);
                String _tmpXing = _cursor.isNull(_cursorIndexOfXing) ? null : _cursor.getString(_cursorIndexOfXing);
                String _tmpLinkedin = _cursor.isNull(_cursorIndexOfLinkedin) ? null : _cursor.getString(_cursorIndexOfLinkedin);
                String _tmpTwitter = _cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter);
                String _tmpFacebook = _cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook);
                String _tmpOffice = _cursor.isNull(_cursorIndexOfOffice) ? null : _cursor.getString(_cursorIndexOfOffice);
                String _tmpEducation = _cursor.isNull(_cursorIndexOfEducation) ? null : _cursor.getString(_cursorIndexOfEducation);
                String _tmpInterests = _cursor.isNull(_cursorIndexOfInterests) ? null : _cursor.getString(_cursorIndexOfInterests);
                String _tmpProjects = _cursor.isNull(_cursorIndexOfProjects) ? null : _cursor.getString(_cursorIndexOfProjects);
                String _tmpExpertise = _cursor.isNull(_cursorIndexOfExpertise) ? null : _cursor.getString(_cursorIndexOfExpertise);
                String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
                String _tmpDisplayNameInitials = _cursor.isNull(_cursorIndexOfDisplayNameInitials) ? null : _cursor.getString(_cursorIndexOfDisplayNameInitials);
                String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                String _tmpBirthday = _cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday);
                boolean _tmpExternalWorkspaceMember = _cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
                String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                long _tmpInteractions = _cursor.getLong(_cursorIndexOfInteractions);
                String _tmpCustomProperties = _cursor.isNull(_cursorIndexOfCustomProperties) ? null : _cursor.getString(_cursorIndexOfCustomProperties);
                Map<String, String> _tmpCustomProperties2 = this.converters.jsonStringToStringMap(_tmpCustomProperties);
                String _tmpCover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                _result = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties2, _tmpCover);
            }
            // Returns the first active match, or null when nothing matches.
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when mapping throws, so
            // the pooled query object is always returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Contact> listContacts(List<String> values) {
        StringBuilder _stringBuilder = new StringBuilder();
        // The statement is assembled at run time because the number of placeholders depends on the
        // list size.
        _stringBuilder.append("SELECT * FROM contact WHERE (id IN (");
        int _inputSize = values.size();
        // appendPlaceholders writes as many comma-separated question marks as there are values:
        // for two values the text so far reads id IN (?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The second IN list repeats the same values against slug, so each value is tried as both
        // an id and a slug.
        _stringBuilder.append(")  OR slug IN (");
        int _inputSize2 = values.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize2);
        _stringBuilder.append(")) AND active = 1");
        // The argument count is twice the list size; with two values there are four parameters,
        // and the + 0 adds nothing.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0 + _inputSize2);
        // First pass binds the values to positions 1 through n, filling the id IN list.
        int _argIndex = 1;
        for (String _item : values) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Second pass starts right after the first, so for values a and b positions 3 and 4 also
        // receive a and b for the slug IN list.
        int _argIndex2 = _inputSize + 1;
        for (String _item2 : values) {
            if (_item2 == null) {
                _statement.bindNull(_argIndex2);
            } else {
                _statement.bindString(_argIndex2, _item2);
            }
            _argIndex2++;
        }
        // Checked after binding, before the query runs.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
            int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
            int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(_cursor, "homeTown");
            int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(_cursor, "skype");
            int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(_cursor, "xing");
            int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
            int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
            int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
            int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
            int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
            int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
            int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
            int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "expertise");
            int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
            int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "externalWorkspaceMember");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "interactions");
            int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customProperties");
            int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            // The cursor's row count sizes the list up front.
            List<Contact> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so every matching row is visited once; a row
            // matched by both its id and its slug still appears once because it is one row
            // satisfying one WHERE clause, and the order is left to SQLite since there is no ORDER
            // BY.
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                long _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                boolean _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
                String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                String _tmpDepartment = _cursor.isNull(_cursorIndexOfDepartment) ? null : _cursor.getString(_cursorIndexOfDepartment);
                String _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
                String _tmpLanguages = _cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages);
                String _tmpHomeTown = _cursor.isNull(_cursorIndexOfHomeTown) ? null : _cursor.getString(_cursorIndexOfHomeTown);
                String _tmpSkype = _cursor.isNull(_cursorIndexOfSkype) ? null : _cursor.getString(_cursorIndexOfSkype);
                String _tmpXing = _cursor.isNull(_cursorIndexOfXing) ? null : _cursor.getString(_cursorIndexOfXing);
                String _tmpLinkedin = _cursor.isNull(_cursorIndexOfLinkedin) ? null : _cursor.getString(_cursorIndexOfLinkedin);
                String _tmpTwitter = _cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter);
                String _tmpFacebook = _cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook);
                String _tmpOffice = _cursor.isNull(_cursorIndexOfOffice) ? null : _cursor.getString(_cursorIndexOfOffice);
                String _tmpEducation = _cursor.isNull(_cursorIndexOfEducation) ? null : _cursor.getString(_cursorIndexOfEducation);
                String _tmpInterests = _cursor.isNull(_cursorIndexOfInterests) ? null : _cursor.getString(_cursorIndexOfInterests);
                String _tmpProjects = _cursor.isNull(_cursorIndexOfProjects) ? null : _cursor.getString(_cursorIndexOfProjects);
                String _tmpExpertise = _cursor.isNull(_cursorIndexOfExpertise) ? null : _cursor.getString(_cursorIndexOfExpertise);
                String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
                String _tmpDisplayNameInitials = _cursor.isNull(_cursorIndexOfDisplayNameInitials) ? null : _cursor.getString(_cursorIndexOfDisplayNameInitials);
                String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                String _tmpBirthday = _cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday);
                boolean _tmpExternalWorkspaceMember = _cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
                String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                long _tmpInteractions = _cursor.getLong(_cursorIndexOfInteractions);
                String _tmpCustomProperties = _cursor.isNull(_cursorIndexOfCustomProperties) ? null : _cursor.getString(_cursorIndexOfCustomProperties);
                // customProperties is decoded separately for each row.
                Map<String, String> _tmpCustomProperties2 = this.converters.jsonStringToStringMap(_tmpCustomProperties);
                String _tmpCover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                Contact _item3 = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties2, _tmpCover);
                _result.add(_item3);
            }
            // An empty list is returned when nothing matches, never null.
            return _result;
        } finally {
            // Cursor and pooled statement are given back whether the loop finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void incrementInteractions(String id) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, which must go back through release; the
        // release sits in the finally block after the transaction has ended.
        SupportSQLiteStatement _stmt = this.incrementInteractionsStatement.acquire();
        // A null id binds NULL, which matches no row, so the call then changes nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The number of rows changed is discarded.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.incrementInteractionsStatement.release(_stmt);
        }
    }

    @Override
    public void incrementAllInteractions(List<String> workspaceContactIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        // This applies the same increment as incrementInteractions to every listed id.
        _stringBuilder.append("UPDATE contact set interactions = interactions + 1 WHERE id IN (");
        // The placeholder count follows the list size: three ids give IN (?,?,?), so this
        // statement is compiled anew on each call rather than shared.
        StringUtil.appendPlaceholders(_stringBuilder, workspaceContactIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Ids are bound to positions 1 through n in list order; because IN matches each row once,
        // a duplicated id still raises that row's counter by only one, and an empty list matches
        // no row.
        int _argIndex = 1;
        for (String _item : workspaceContactIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All matching rows are updated by this single statement, so either every listed row
            // gains one or, if it fails, none does.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void setAvatar(String avatar, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateAvatarStatement.acquire();
        // The avatar is bound with bindString and has no null branch, so callers must pass a
        // non-null value; only the id may be null.
        _stmt.bindString(1, avatar);
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The avatar change is written inside its own transaction and commits at
            // endTransaction.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hands the compiled statement back so the next setAvatar call can reuse it.
            this.updateAvatarStatement.release(_stmt);
        }
    }

    @Override
    public void setCover(String cover, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateCoverStatement.acquire();
        // Like the avatar, the cover value is bound without a null branch and must be non-null.
        _stmt.bindString(1, cover);
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returns the shared cover statement for reuse by later calls.
            this.updateCoverStatement.release(_stmt);
        }
    }

    @Override
    public void setPhone(String id, String phone) {
        this.database.assertNotSuspendingTransaction();
        // The statement is compiled on each call rather than held in a shared field.
        SupportSQLiteStatement _stmt = this.database.compileStatement("update contact set phone = ? where id = ?");
        // Both phone and id are bound with bindString and no null branch, so both must be
        // non-null.
        _stmt.bindString(1, phone);
        _stmt.bindString(2, id);
        this.database.beginTransaction();
        try {
            // Changes at most the rows whose id matches; an unknown id leaves the table unchanged.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void trackInteraction(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE contact SET interactions = interactions + 1 WHERE id IN (");
        // Three ids give IN (?,?,?); the statement is compiled per call because its text varies
        // with the list size.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        // Ids fill positions 1 through n in list order, and a duplicated id still adds only one to
        // its row.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            // Runs as one statement, so all listed rows gain one together or, on failure, none do.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Contact item) {
        return RowDeletion.delete(database, "DELETE FROM `contact` WHERE `id` = ?", item.getId());
    }
}
