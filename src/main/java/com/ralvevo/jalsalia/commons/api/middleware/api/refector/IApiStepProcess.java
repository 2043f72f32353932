/*
 * Base class for one step of the request pipeline. init hands the step the shared parameter and
 * process models, and then process runs the step.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

abstract class IApiStepProcess {
    protected ApiModel.ApiParamModel paramModel;
    protected ApiModel.ApiProccessModel proccessModel;

    public void init(ApiModel.ApiParamModel param, ApiModel.ApiProccessModel proccessModel) {
        this.paramModel = param;
        this.proccessModel = proccessModel;
    }

    public abstract boolean process() throws Exception;

    public boolean checkParamValidate() {
        // Returns false until init has supplied both models, and also requires a context, a
        // request and a URL.
        return paramModel != null && proccessModel != null && paramModel.context != null && proccessModel.request != null && proccessModel.url != null;
    }
}
