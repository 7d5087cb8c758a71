/*
 * Declares two empty activities that other screens can start by class.
 */
package br.com.velrerix.presentation.business

class BusinessActivity : android.app.Activity()
class JobsActivity : android.app.Activity()
