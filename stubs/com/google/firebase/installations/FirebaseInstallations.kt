// Stand-in for the Firebase Installations SDK: an installation id and its auth token, made on this machine.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations {
    private val id = UUID.randomUUID().toString()
    private val token = UUID.randomUUID().toString()

    fun getId(): Task<String> = Tasks.forResult(id)

    fun getToken(): Task<String> = Tasks.forResult(token)
}
