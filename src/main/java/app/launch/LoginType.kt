package app.launch

// 유저의 로그인 타입
enum class LoginType {
    /*
      AUTO : 카카오톡이 설치되어 있으면 카카오톡으로, 아니면 카카오계정으로 로그인
     *  KAKAO_TALK : 카카오톡으로 로그인
     *  KAKAO_ACCOUNT : 카카오계정으로 로그인
     * */
    AUTO, KAKAO_TALK, KAKAO_ACCOUNT
}
