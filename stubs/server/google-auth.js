// Stand-in for Google's sign-in check (parse-server's auth.google): accepts only the id tokens that the
// stand-in Google account (stubs/java/com/standin/GoogleAccount.java, the device's account picker) hands
// out, and refuses any other. A token is the account id, a dot, and the HMAC-SHA256 of the id (hex) under
// the stand-in's key.
const crypto = require('crypto');

const KEY = 'diamonds-google-standin';
const token = id => `${id}.${crypto.createHmac('sha256', KEY).update(String(id)).digest('hex')}`;

module.exports = {
  token,
  validateAuthData: async ({ id, id_token }) => {
    if (!id || id_token !== token(id)) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Google auth is invalid for this user.');
  },
};
