/*
 * Keeps one process-wide greenDAO session over a local SQLite file and wraps reads and writes for
 * three tables: events keyed by a string id, users, and game rows carrying lock, browse and
 * recommend flags. initDataBase must run first because it fills the static session and DAO fields
 * that every other method reads, and the guarded methods quietly return nothing while those fields
 * are still null. Several boolean checks load the event stored under a fixed id and compare its
 * stored time or date with the current clock. Most database errors are caught, printed and turned
 * into a no-op or a null result.
 */
package main.opalyer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import main.opalyer.db.gen.DaoMaster;
import main.opalyer.db.gen.DaoSession;
import main.opalyer.db.gen.EventDao;
import main.opalyer.db.gen.ImportantGamesDao;
import main.opalyer.db.gen.UserDao;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.db.Bean.User;

public class OrgGreenDaoUtil {

    public static String TAG = "---->OrgGreenDaoUtil";
    /**
     * Static state shared by every method; all of it stays null until initDataBase assigns it.
     */
    private static DaoSession daoSession;
    private static EventDao eventDao;
    private static ImportantGamesDao importantGamesDao;
    private static UserDao userDao;
    private static SQLiteDatabase database;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static void initDataBase(Context context) {
        // Opens or creates og5.db through the generated helper; the one writable handle kept here
        // also backs the session built next, and the three DAOs are taken from that session once
        // and reused by every later call.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "og5.db", null);
        database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
        userDao = daoSession.getUserDao();
        eventDao = daoSession.getEventDao();
        importantGamesDao = daoSession.getImportantGamesDao();
    }

    public static void insertEvent(Event event) {
        if (event == null)
            return;
        if (eventDao == null)
            return;
        try {
            // insertOrReplace keys on EventId, so storing a second event with the same id
            // overwrites the first; each id therefore holds only its most recent event, which the
            // time checks below read.
            eventDao.insertOrReplace(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static Event queryEvent(String eventId) {

        if (eventId == null)
            return null;
        if (eventDao == null)
            return null;
        try {
            // EventId is the primary key, so at most one row can match and unique() returns it, or
            // null when there is none.
            return eventDao.queryBuilder().where(EventDao.Properties.EventId.eq(eventId)).unique();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    public static void updateEvent(Event event) {

        if (event == null)
            return;
        if (eventDao == null)
            return;
        try {
            // update() matches rows by primary key; the lookup first makes sure a row with this id
            // exists, so an event that was never inserted is ignored rather than written.
            if (queryEvent(event.getEventId()) != null) {
                eventDao.update(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void deleteEvent(String eventId) {
        if (eventId == null)
            return;
        if (eventDao == null)
            return;
        try {
            // An unknown id makes the lookup return null, and nothing is deleted.
            Event event = queryEvent(eventId);
            if (event != null)
                eventDao.delete(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void insertOrReplaceUser(User user) {
        if (user == null)
            return;
        if (userDao == null)
            return;
        try {
            userDao.insertOrReplace(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static User queryUser(long id) {
        if (userDao == null)
            return null;
        try {
            return userDao.queryBuilder().where(UserDao.Properties.Id.eq(id)).unique();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteUser(long id){
        if (userDao==null)
            return;
        try {
            User user= queryUser(id);
            if(user!=null)
                userDao.delete(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isRegister() {
        // True once any event has been stored under id "5"; the event's contents are not read.
        return queryEvent("5") != null;
    }

    public static boolean isPlayGameYestaday() {
        Event chose = queryEvent("1");
        if (chose != null) {
            // eventTime is stored as text and is treated as epoch milliseconds; a non-numeric
            // value throws NumberFormatException, which is not caught here.
            Long time =  Long.valueOf(chose.getEventTime());
            // Elapsed time becomes whole hours by integer division, which rounds down: 43 h 59 min
            // gives 43 and passes the 24 + 19 = 43 limit, while exactly 44 h gives 44 and fails.
            Long m = (Long.valueOf(System.currentTimeMillis()) - time) / (1000 * 60 * 60);
            return m <= 24 + 19;
        } else {
            return false;
        }
    }

    public static Event lastPlayGame(){
        return queryEvent("1");
    }
    public static boolean isClickNotificationYestaday() {
        Event chose = queryEvent("3");
        if (chose != null) {
            Long time = Long.valueOf(chose.getEventTime());
            Long m = (Long.valueOf(System.currentTimeMillis()) - time) / (1000 * 60 * 60);
            // Same 43-hour window as isPlayGameYestaday, applied to the event under id "3".
            return m <= 24 + 19;
        } else {
            return false;
        }
    }
    public static boolean isClickNotificationInHour(int time) {
        Event chose = queryEvent("3");
        if (chose != null) {
            Long start = Long.valueOf(chose.getEventTime());
            Long end =System.currentTimeMillis();
            // Compares elapsed whole seconds with a limit of time hours: for time = 2 the limit is
            // 7200 s, so 7200999 ms truncates to 7200 and passes, while 7201000 ms fails.
            return (end-start)/1000 <=(time*3600);
        } else {
            return false;
        }
    }

    public static boolean isOpenYestaday() {
        Event chose = queryEvent("7");
        if (chose != null) {
            Long time = Long.valueOf(chose.getEventTime());
            Long m = (Long.valueOf(System.currentTimeMillis()) - time) / (1000 * 60 * 60);
            // Same 43-hour window, applied to the event under id "7".
            return m <= 24 + 19;
        } else {
            return false;
        }
    }
    public static boolean isOpenInHour(int time) {
        Event chose = queryEvent("7");

        if (chose == null) {
            return false;
        } else {
            Long start = Long.valueOf(chose.getEventTime());
            Long end =System.currentTimeMillis();

           return (end-start)/1000<=(time*3600);
        }
    }

    public static boolean isOpenToday() {
        Event chose = queryEvent("7");
        if (chose != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Log.e(TAG, chose.getEventDate() + "::::" + format.format(new Date()));
            // Compares the stored date string with today formatted as yyyy-MM-dd in the device's
            // default time zone, so it matches only when eventDate was written in that exact
            // format; both values are logged at error level first.
            return chose.getEventDate().equals(format.format(new Date()));
        } else {
            return false;
        }
    }

    public static void insertImportantGames(List<ImportantGames> importantGames) {
        if (importantGames == null)
            return;
        if (importantGames.size() == 0)
            return;
        if (importantGamesDao == null)
            return;
        try {
            // The whole list is written in one transaction; rows whose _id already exists are
            // replaced, and a null or empty list returns before the database is touched.
            importantGamesDao.insertOrReplaceInTx(importantGames.toArray(new ImportantGames[importantGames.size()]));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void insertOrReplaceImportantGames(ImportantGames importantGames){
        if (importantGames == null)
            return;

        if (importantGamesDao == null)
            return;
        try {
            importantGamesDao.insertOrReplace(importantGames);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void updateImportantGames(List<ImportantGames> importantGames) {
        if (importantGames == null)
            return;
        if (importantGames.size() == 0)
            return;
        if (importantGamesDao == null)
            return;
        try {
            importantGamesDao.updateInTx(importantGames.toArray(new ImportantGames[importantGames.size()]));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void deleteRecommendGames() {
        if (importantGamesDao == null)
            return;
        try {
            // Deletes only the row that queryRecommendGame returns; when no row, or more than one
            // row, has IsRecommend 1, that lookup yields null and nothing is deleted.
            ImportantGames ig = queryRecommendGame();
            if (ig != null)
                importantGamesDao.delete(ig);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ImportantGames queryRecommendGame() {
        if (importantGamesDao == null)
            return null;
        try {
            return importantGamesDao.queryBuilder().where(ImportantGamesDao.Properties.IsRecommend.eq(1)).unique();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public static ImportantGames queryImportantGame(long gindex){
        if (importantGamesDao == null)
            return null;
        try {
            // Matches on the Gindex column, not the _id key; two rows sharing a gindex make
            // unique() throw, and the catch returns null.
            return importantGamesDao.queryBuilder().where(ImportantGamesDao.Properties.Gindex.eq(gindex)).unique();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static void updateGameLocked(long lock,String gindex){
        // gindex arrives as a string, so a non-numeric value throws NumberFormatException to the
        // caller. The new lock value is set on the loaded row, which is then handed to
        // Notify.insertOrReplaceImportantGames instead of being saved through this class.
        ImportantGames i=queryImportantGame(Long.parseLong(gindex));
        if(i!=null){
            i.setIsLock(lock);
            Notify.insertOrReplaceImportantGames(i);
        }
    }

    public static boolean isLockedImportantGame()throws CloneNotSupportedException {
        // Reads importantGamesDao with no null check, so initDataBase must already have run; a
        // single row whose IsLock is 1 is enough to return true.
        List<ImportantGames> locked=importantGamesDao.queryBuilder().where(ImportantGamesDao.Properties.IsLock.eq(1)).list();
        if(locked!=null&&locked.size()!=0){
            return true;
        }else {
            return false;
        }
    }

    public static List<ImportantGames> browseImportantGames() throws CloneNotSupportedException {
        // Browsed rows (IsBrowse 1) come back oldest GameTime first; unbrowsed rows (IsBrowse 0)
        // carry no ordering, and both queries always run.
        List<ImportantGames> temp=importantGamesDao.queryBuilder().orderAsc(ImportantGamesDao.Properties.GameTime).where(ImportantGamesDao.Properties.IsBrowse.eq(1)).list();

        List<ImportantGames> all=importantGamesDao.queryBuilder().where(ImportantGamesDao.Properties.IsBrowse.eq(0)).list();
         // With 9 browsed rows the unbrowsed list is returned; with 10 or more the browsed list is
         // returned, so the source switches at exactly 10.
         if(temp.size()<10){
             return all;
         }else {
             return temp;
         }
    }
}
