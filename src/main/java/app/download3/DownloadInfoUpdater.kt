/*
 * Wraps the f_2 wrapper for two jobs: saving one download through l1, and returning a group's
 * downloads with one entry swapped.
 */
package app.download3

import com.tonyodev.fetch2.Download
import oc.c_2
import oc.f_2

class DownloadInfoUpdater(val fetchDatabaseManagerWrapper: f_2) {
    
    fun replaceInGroup(groupId: Int, download: Download): List<Download> {
        // The swap edits the list returned by R in place and matches by id; a download not in the
        // group leaves the list as it was.
        val downloads = fetchDatabaseManagerWrapper.R(groupId) as ArrayList<Download>
        val position = downloads.indexOfFirst { it.id == download.id }
        
        if (position != -1) {
            downloads[position] = download
        }
        
        return downloads
    }
    
    fun saveDownloadInfo(downloadInfo: c_2) {
        fetchDatabaseManagerWrapper.l1(downloadInfo)
    }
}
