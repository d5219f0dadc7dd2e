package kr.alreto.app.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.launch.getUserProfile

// Kakao 로그인 성공 후 메인 디스패처에서 후속 작업을 실행한다.
class KakaoLoginSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the profile request has run on the main dispatcher.
        withContext(Dispatchers.Main) { getUserProfile() }
    }
}
