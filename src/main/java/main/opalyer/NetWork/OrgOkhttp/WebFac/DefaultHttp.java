package main.opalyer.NetWork.OrgOkhttp.WebFac;

/**
 * Factory of request builders: each call returns a new builder for one request.
 */
public class DefaultHttp {

    /**
     * Signed GET, with the response cache.
     */
    public ImpOrgWebBase createGet() {
        return new OrgWebGet();
    }

    /**
     * Unsigned POST of the parameters as a form body.
     */
    public ImpOrgWebBase createPost() {
        return new OrgWebPost();
    }

    /**
     * POST signed over setExpress's query string.
     */
    public ImpOrgWebBase createPostEncrypt() {
        return new OrgWebPostEncrypt();
    }
}
