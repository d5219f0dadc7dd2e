// Stand-in for the Kakao SDK's global configuration, which no registry here serves: it holds
// what the app sets at start-up for the Kakao login and sharing stand-ins to read.
package kakao

import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdkConfig {
    enum class KakaoAppType { KOTLIN }

    var serverHosts: ServerHosts = ServerHosts()
    var debugMode: Boolean = false
    var approvalType: ApprovalType = ApprovalType()
    lateinit var applicationContextInfo: ApplicationContextInfo
}
