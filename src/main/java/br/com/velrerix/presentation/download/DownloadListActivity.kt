/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.download

class DownloadListActivity : android.app.Activity()
