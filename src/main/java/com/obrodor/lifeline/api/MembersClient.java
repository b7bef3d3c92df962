/*
 * Retrofit interface for member account calls: creation, receipts, sign-in, organization checks,
 * referral and free-month lookups, and tag storage. Each call sends the token in the X-Auth-Token
 * header and delivers its result asynchronously through its callback. The per-member GET calls
 * carry the member id in the URL path.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.Organization;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MembersClient {
    @POST("/member")
    void member(@Header("X-Auth-Token") String token, @Body MemberBody body, Callback<Response<Member>> cb);

    @POST("/member/receipt")
    void memberReceipt(@Header("X-Auth-Token") String token, @Body ReceiptBody body, Callback<Response<Member>> cb);

    /**
     * signIn and SignInCountryCode have the same annotations, parameter types and endpoint, and
     * differ only in the header parameter's Java name. Both therefore send identical requests.
     */
    @POST("/member/signin")
    void signIn(@Header("X-Auth-Token") String tokenCountryCode, @Body SingInBody body, Callback<Response<Member>> cb);

    @POST("/member/signin")
    void SignInCountryCode(@Header("X-Auth-Token") String token, @Body SingInBody body, Callback<Response<Member>> cb);

    /**
     * Shares its endpoint with checkOrganizationPhone, but the two post different body types. The
     * JSON posted therefore depends on which method is called.
     */
    @POST("/member/enterprise/check")
    void checkOrganization(@Header("X-Auth-Token") String verificationToken, @Body CheckEnterpriseBody body, Callback<Response<List<Organization>>> cbOrganization);

    @POST("/member/enterprise/check")
    void checkOrganizationPhone(@Header("X-Auth-Token") String token, @Body CheckEnterprisePhoneBody body, Callback<Response<List<Organization>>> cbGetMemberOrganization);

    /**
     * The referral, free-month and siren calls declare Response with no type argument, so the
     * reply gets no typed payload model.
     */
    @GET("/member/{member_id}/referral")
    void referral(@Path("member_id") String member_id, @Header("X-Auth-Token") String token, Callback<Response> cb);

    @GET("/member/{member_id}/freemonths")
    void getFreeMonths(@Path("member_id") String memberId, @Header ("X-Auth-Token") String token, Callback<Response> cb);

    @GET("/member/{member_id}/applyfreemonths")
    void applyFreeMonths(@Path("member_id") String memberId, @Header ("X-Auth-Token") String token, Callback<Response> cb);

    @GET("/member/{member_id}/siren")
    void getSiren(@Path("member_id") String member_id, @Header("X-Auth-Token") String token, Callback<Response> cb);

    @GET("/member/{member_id}")
    void getMember(@Path ("member_id") String memberId, @Header ("X-Auth-Token") String token, Callback<Response<Member>> memberCb);

    @POST("/member/tags")
    void  storeTags(@Header ("X-Auth-Token") String token, @Body MemberTags tags, Callback<Response> storeTagsCb);
}
