package app.link

import com.kakao.sdk.link.model.ValidationResult
import oa.f_2
import oa.t_2

interface LinkApi {
    /**
     * Validates the stored template with the given id and arguments; link_ver is fixed in the
     * path's query string.
     */
    @f_2("/v2/api/kakaolink/talk/template/validate?link_ver=4.0")
    fun validateTemplate(
        @t_2("template_id") templateId: Long,
        @t_2("template_args") templateArgs: Map<String, String>
    ): ma.a_2<ValidationResult>
}
