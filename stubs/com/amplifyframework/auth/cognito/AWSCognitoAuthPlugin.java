// Stand-in for Amplify's Cognito auth plugin (AWS can't be reached here); only added to Amplify.
package com.amplifyframework.auth.cognito;

public class AWSCognitoAuthPlugin {
}
