/*
 * Converts the rows of a paged contact query into Contact objects for a Room
 * LimitOffsetDataSource. The superclass runs the query and hands each page's cursor to
 * convertRows, which walks the rows in order and builds one Contact per row. A missing column
 * falls back to null, 0 or false depending on the field's type, and for text fields a SQL NULL is
 * treated the same as a missing column. Only customProperties needs converting; that goes through
 * the converters object of the ContactDaoImpl reached via the stored database reference.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.model.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paging source that adds only the row mapping to LimitOffsetDataSource; running the query, paging
 * by limit and offset, and invalidation stay in the superclass.
 */
public class ContactDataSource extends androidx.room.paging.LimitOffsetDataSource<Contact> {
    /**
     * convertRows reads this reference once per row. So it must be non-null before the first
     * non-empty page is converted, and its contactDao must be non-null whenever the
     * customProperties column is present.
     */
    public final ContactDao.ContactDatabaseRef contactDatabaseRef;

    /**
     * Stores the reference and forwards the database, query, both flags and the table names to the
     * LimitOffsetDataSource constructor, unchanged and in order; the table names are the tables
     * whose changes invalidate this source.
     */
    public ContactDataSource(ContactDao.ContactDatabaseRef contactDatabaseRef, androidx.room.RoomDatabase roomDatabase, androidx.sqlite.db.SupportSQLiteQuery query, boolean firstFlag, boolean secondFlag, String... tableNames) {
        super(roomDatabase, query, firstFlag, secondFlag, tableNames);
        this.contactDatabaseRef = contactDatabaseRef;
    }

    /**
     * Builds the list for one page. The list is presized to the cursor's row count, and each
     * moveToNext advances one row and appends one Contact, so the result keeps the cursor's order
     * and an empty cursor gives an empty list. The cursor is read but not closed here.
     */
    @Override
    public List<Contact> convertRows(Cursor cursor) {
        final ArrayList<Contact> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // This is fetched inside the loop, so a cursor with no rows never touches
            // contactDatabaseRef; only the customProperties branch uses the value.
            final ContactDaoImpl contactDao = contactDatabaseRef.contactDao;
            // Column indexes are looked up again for every row; a missing column yields the default value
            final int _cursorIndexOfId = cursor.getColumnIndex("id");
            // Columns are found by name, not by position, so a projection that holds any subset of
            // these names, in any order, still maps correctly.
            final int _cursorIndexOfUpdatedId = cursor.getColumnIndex("updatedId");
            final int _cursorIndexOfFirstName = cursor.getColumnIndex("firstName");
            final int _cursorIndexOfLastName = cursor.getColumnIndex("lastName");
            final int _cursorIndexOfDisplayName = cursor.getColumnIndex("displayName");
            final int _cursorIndexOfActive = cursor.getColumnIndex("active");
            final int _cursorIndexOfFollow = cursor.getColumnIndex("follow");
            final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
            final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
            final int _cursorIndexOfCompany = cursor.getColumnIndex("company");
            final int _cursorIndexOfJobTitle = cursor.getColumnIndex("jobTitle");
            final int _cursorIndexOfDepartment = cursor.getColumnIndex("department");
            final int _cursorIndexOfMobile = cursor.getColumnIndex("mobile");
            final int _cursorIndexOfPhone = cursor.getColumnIndex("phone");
            final int _cursorIndexOfLocation = cursor.getColumnIndex("location");
            final int _cursorIndexOfWebsite = cursor.getColumnIndex("website");
            final int _cursorIndexOfLanguages = cursor.getColumnIndex("languages");
            final int _cursorIndexOfHomeTown = cursor.getColumnIndex("homeTown");
            final int _cursorIndexOfSkype = cursor.getColumnIndex("skype");
            final int _cursorIndexOfXing = cursor.getColumnIndex("xing");
            final int _cursorIndexOfLinkedin = cursor.getColumnIndex("linkedin");
            final int _cursorIndexOfTwitter = cursor.getColumnIndex("twitter");
            final int _cursorIndexOfFacebook = cursor.getColumnIndex("facebook");
            final int _cursorIndexOfOffice = cursor.getColumnIndex("office");
            final int _cursorIndexOfEducation = cursor.getColumnIndex("education");
            final int _cursorIndexOfInterests = cursor.getColumnIndex("interests");
            final int _cursorIndexOfProjects = cursor.getColumnIndex("projects");
            final int _cursorIndexOfExpertise = cursor.getColumnIndex("expertise");
            final int _cursorIndexOfAbout = cursor.getColumnIndex("about");
            final int _cursorIndexOfDisplayNameInitials = cursor.getColumnIndex("displayNameInitials");
            final int _cursorIndexOfColor = cursor.getColumnIndex("color");
            final int _cursorIndexOfAvatar = cursor.getColumnIndex("avatar");
            final int _cursorIndexOfBirthday = cursor.getColumnIndex("birthday");
            final int _cursorIndexOfExternalWorkspaceMember = cursor.getColumnIndex("externalWorkspaceMember");
            final int _cursorIndexOfSlug = cursor.getColumnIndex("slug");
            final int _cursorIndexOfInteractions = cursor.getColumnIndex("interactions");
            final int _cursorIndexOfCustomProperties = cursor.getColumnIndex("customProperties");
            final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
            // Text fields follow one rule: a column that is absent (index -1) or holds SQL NULL
            // yields null, and otherwise the string value is used. The isNull call must stay after
            // the -1 test, because the || short-circuits before a -1 index can reach the cursor.
            final String id;
            if ((-1 == _cursorIndexOfId) || cursor.isNull(_cursorIndexOfId)) {
                id = null;
            } else {
                id = cursor.getString(_cursorIndexOfId);
            }
            // Unlike the text fields, updatedId has no isNull check. An absent column gives 0, and
            // a present one is read directly with getLong, so a NULL stored there arrives as
            // whatever getLong returns for NULL.
            final long updatedId;
            if (_cursorIndexOfUpdatedId == -1) {
                updatedId = 0;
            } else {
                updatedId = cursor.getLong(_cursorIndexOfUpdatedId);
            }
            final String firstName;
            if ((_cursorIndexOfFirstName == -1) || cursor.isNull(_cursorIndexOfFirstName)) {
                firstName = null;
            } else {
                firstName = cursor.getString(_cursorIndexOfFirstName);
            }
            final String lastName;
            if ((-1 == _cursorIndexOfLastName) || cursor.isNull(_cursorIndexOfLastName)) {
                lastName = null;
            } else {
                lastName = cursor.getString(_cursorIndexOfLastName);
            }
            final String displayName;
            if ((-1 == _cursorIndexOfDisplayName) || cursor.isNull(_cursorIndexOfDisplayName)) {
                displayName = null;
            } else {
                displayName = cursor.getString(_cursorIndexOfDisplayName);
            }
            // Booleans are stored as integers: an absent column gives false and any non-zero value
            // gives true. So 1 and 2 both map to true and 0 maps to false; there is no NULL check
            // here either.
            final boolean active;
            if (_cursorIndexOfActive == -1) {
                active = false;
            } else {
                final int activeValue = cursor.getInt(_cursorIndexOfActive);
                active = (activeValue != 0);
            }
            final boolean follow;
            if (_cursorIndexOfFollow == -1) {
                follow = false;
            } else {
                final int followValue = cursor.getInt(_cursorIndexOfFollow);
                follow = (followValue != 0);
            }
            final String email;
            if ((-1 == _cursorIndexOfEmail) || cursor.isNull(_cursorIndexOfEmail)) {
                email = null;
            } else {
                email = cursor.getString(_cursorIndexOfEmail);
            }
            final String status;
            if ((_cursorIndexOfStatus == -1) || cursor.isNull(_cursorIndexOfStatus)) {
                status = null;
            } else {
                status = cursor.getString(_cursorIndexOfStatus);
            }
            final String company;
            if ((-1 == _cursorIndexOfCompany) || cursor.isNull(_cursorIndexOfCompany)) {
                company = null;
            } else {
                company = cursor.getString(_cursorIndexOfCompany);
            }
            final String jobTitle;
            if ((_cursorIndexOfJobTitle == -1) || cursor.isNull(_cursorIndexOfJobTitle)) {
                jobTitle = null;
            } else {
                jobTitle = cursor.getString(_cursorIndexOfJobTitle);
            }
            final String department;
            if ((_cursorIndexOfDepartment == -1) || cursor.isNull(_cursorIndexOfDepartment)) {
                department = null;
            } else {
                department = cursor.getString(_cursorIndexOfDepartment);
            }
            final String mobile;
            if ((-1 == _cursorIndexOfMobile) || cursor.isNull(_cursorIndexOfMobile)) {
                mobile = null;
            } else {
                mobile = cursor.getString(_cursorIndexOfMobile);
            }
            final String phone;
            // From here the text fields use the inverted form of the same test (index not -1 and
            // value not NULL), which gives exactly the same results as the earlier blocks.
            if (_cursorIndexOfPhone != -1 && !cursor.isNull(_cursorIndexOfPhone)) {
                phone = cursor.getString(_cursorIndexOfPhone);
            } else {
                phone = null;
            }
            final String location;
            if (_cursorIndexOfLocation != -1 && !cursor.isNull(_cursorIndexOfLocation)) {
                location = cursor.getString(_cursorIndexOfLocation);
            } else {
                location = null;
            }
            final String website;
            if (_cursorIndexOfWebsite != -1 && !cursor.isNull(_cursorIndexOfWebsite)) {
                website = cursor.getString(_cursorIndexOfWebsite);
            } else {
                website = null;
            }
            final String languages;
            if (_cursorIndexOfLanguages != -1 && !cursor.isNull(_cursorIndexOfLanguages)) {
                languages = cursor.getString(_cursorIndexOfLanguages);
            } else {
                languages = null;
            }
            final String homeTown;
            if (_cursorIndexOfHomeTown != -1 && !cursor.isNull(_cursorIndexOfHomeTown)) {
                homeTown = cursor.getString(_cursorIndexOfHomeTown);
            } else {
                homeTown = null;
            }
            final String skype;
            if (_cursorIndexOfSkype != -1 && !cursor.isNull(_cursorIndexOfSkype)) {
                skype = cursor.getString(_cursorIndexOfSkype);
            } else {
                skype = null;
            }
            final String xing;
            if (_cursorIndexOfXing != -1 && !cursor.isNull(_cursorIndexOfXing)) {
                xing = cursor.getString(_cursorIndexOfXing);
            } else {
                xing = null;
            }
            final String linkedin;
            if (_cursorIndexOfLinkedin != -1 && !cursor.isNull(_cursorIndexOfLinkedin)) {
                linkedin = cursor.getString(_cursorIndexOfLinkedin);
            } else {
                linkedin = null;
            }
            final String twitter;
            if (_cursorIndexOfTwitter != -1 && !cursor.isNull(_cursorIndexOfTwitter)) {
                twitter = cursor.getString(_cursorIndexOfTwitter);
            } else {
                twitter = null;
            }
            final String facebook;
            if (_cursorIndexOfFacebook != -1 && !cursor.isNull(_cursorIndexOfFacebook)) {
                facebook = cursor.getString(_cursorIndexOfFacebook);
            } else {
                facebook = null;
            }
            final String office;
            if (_cursorIndexOfOffice != -1 && !cursor.isNull(_cursorIndexOfOffice)) {
                office = cursor.getString(_cursorIndexOfOffice);
            } else {
                office = null;
            }
            final String education;
            if (_cursorIndexOfEducation != -1 && !cursor.isNull(_cursorIndexOfEducation)) {
                education = cursor.getString(_cursorIndexOfEducation);
            } else {
                education = null;
            }
            final String interests;
            if (_cursorIndexOfInterests != -1 && !cursor.isNull(_cursorIndexOfInterests)) {
                interests = cursor.getString(_cursorIndexOfInterests);
            } else {
                interests = null;
            }
            final String projects;
            if (_cursorIndexOfProjects != -1 && !cursor.isNull(_cursorIndexOfProjects)) {
                projects = cursor.getString(_cursorIndexOfProjects);
            } else {
                projects = null;
            }
            final String expertise;
            if (_cursorIndexOfExpertise != -1 && !cursor.isNull(_cursorIndexOfExpertise)) {
                expertise = cursor.getString(_cursorIndexOfExpertise);
            } else {
                expertise = null;
            }
            final String about;
            if (_cursorIndexOfAbout != -1 && !cursor.isNull(_cursorIndexOfAbout)) {
                about = cursor.getString(_cursorIndexOfAbout);
            } else {
                about = null;
            }
            final String displayNameInitials;
            if (_cursorIndexOfDisplayNameInitials != -1 && !cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
                displayNameInitials = cursor.getString(_cursorIndexOfDisplayNameInitials);
            } else {
                displayNameInitials = null;
            }
            final String color;
            if (_cursorIndexOfColor != -1 && !cursor.isNull(_cursorIndexOfColor)) {
                color = cursor.getString(_cursorIndexOfColor);
            } else {
                color = null;
            }
            final String avatar;
            if (_cursorIndexOfAvatar != -1 && !cursor.isNull(_cursorIndexOfAvatar)) {
                avatar = cursor.getString(_cursorIndexOfAvatar);
            } else {
                avatar = null;
            }
            final String birthday;
            if (_cursorIndexOfBirthday != -1 && !cursor.isNull(_cursorIndexOfBirthday)) {
                birthday = cursor.getString(_cursorIndexOfBirthday);
            } else {
                birthday = null;
            }
            // Same integer-to-boolean rule as active and follow: a stored 0 gives false, a stored
            // 1 gives true, and an absent column gives false.
            final boolean externalWorkspaceMember;
            if (_cursorIndexOfExternalWorkspaceMember == -1) {
                externalWorkspaceMember = false;
            } else {
                final int externalWorkspaceMemberValue = cursor.getInt(_cursorIndexOfExternalWorkspaceMember);
                externalWorkspaceMember = (externalWorkspaceMemberValue != 0);
            }
            final String slug;
            if (_cursorIndexOfSlug != -1 && !cursor.isNull(_cursorIndexOfSlug)) {
                slug = cursor.getString(_cursorIndexOfSlug);
            } else {
                slug = null;
            }
            // Same rule as updatedId: an absent column gives 0, and otherwise getLong is used with
            // no NULL check.
            final long interactions;
            if (_cursorIndexOfInteractions == -1) {
                interactions = 0;
            } else {
                interactions = cursor.getLong(_cursorIndexOfInteractions);
            }
            // There are two separate cases. When the column is absent, the map is null and the
            // converter is never called. When it is present, the text (or null for SQL NULL) is
            // always passed to toStringMap, so what a NULL cell becomes is decided by the
            // converter.
            final Map<String, String> customProperties;
            if (_cursorIndexOfCustomProperties == -1) {
                customProperties = null;
            } else {
                final String customPropertiesValue;
                if (cursor.isNull(_cursorIndexOfCustomProperties)) {
                    customPropertiesValue = null;
                } else {
                    customPropertiesValue = cursor.getString(_cursorIndexOfCustomProperties);
                }
                // This is the only use of contactDao in the loop; the converter belongs to the DAO
                // instance reached through contactDatabaseRef, not to this data source.
                customProperties = contactDao.converters.toStringMap(customPropertiesValue);
            }
            final String cover;
            if (_cursorIndexOfCover != -1 && !cursor.isNull(_cursorIndexOfCover)) {
                cover = cursor.getString(_cursorIndexOfCover);
            } else {
                cover = null;
            }
            // Arguments are positional, so their order must match the Contact constructor's
            // parameter order exactly. Swapping two adjacent String fields such as mobile and
            // phone would still compile and would silently store each value in the other field.
            arrayList.add(new Contact(id, updatedId, firstName, lastName, displayName, active, follow, email, status, company, jobTitle, department, mobile, phone, location, website, languages, homeTown, skype, xing, linkedin, twitter, facebook, office, education, interests, projects, expertise, about, displayNameInitials, color, avatar, birthday, externalWorkspaceMember, slug, interactions, customProperties, cover));
        }
        // The list holds one Contact for each row the cursor advanced over.
        return arrayList;
    }
}
