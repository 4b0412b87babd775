// Stand-in for the app's hosted cloud code: the functions AppRepository calls, each working on the
// stored rows of the calling user. Replies carry "code" ("200" on success) and "message".
const crypto = require('crypto');

const M = { useMasterKey: true };
const USER = { requireUser: true };
const reply = (code, message, extra) => Object.assign({ code: String(code), message }, extra);

// A row of the user's history, readable by that user only.
function saveRow(className, user, fields) {
  const row = new Parse.Object(className, Object.assign({ user: user.id }, fields));
  const acl = new Parse.ACL();
  acl.setReadAccess(user.id, true);
  row.setACL(acl);
  return row.save(null, M);
}

// The values the app's encryption helper uses: a 32-character AES key and a 16-character init
// vector, made once and kept in the private AppConfig row.
Parse.Cloud.define('initData', async () => {
  let config = await new Parse.Query('AppConfig').first(M);
  if (!config) {
    const key = crypto.randomBytes(16).toString('hex');
    config = new Parse.Object('AppConfig', {
      key, initVector: crypto.randomBytes(8).toString('hex'),
      customKey: crypto.randomBytes(8).toString('hex'), dynamicKeyLength: key.length,
    });
    config.setACL(new Parse.ACL());
    await config.save(null, M);
  }
  const { key, initVector, customKey, dynamicKeyLength } = config.attributes;
  return { key, initVector, customKey, dynamicKeyLength };
});

// The text message is a device's part: it goes to the server log.
Parse.Cloud.define('sendOtp', async ({ user, params }) => {
  const phone = String(params.phone || '').replace(/[\s-]/g, '');
  if (!/^\+?[0-9]{7,15}$/.test(phone)) return reply(400, 'Invalid phone number');
  const otp = new Parse.Object('Otp', { user: user.id, phone, code: String(crypto.randomInt(100000, 1000000)) });
  otp.setACL(new Parse.ACL());
  await otp.save(null, M);
  console.log(`SMS to ${phone}: your verification code is ${otp.get('code')}`);
  return reply(200, 'Code sent', { id: otp.id });
}, USER);

Parse.Cloud.define('verifyOtp', async ({ user, params }) => {
  const otp = await new Parse.Query('Otp').equalTo('user', user.id).get(String(params.id), M).catch(() => null);
  if (!otp) return reply(404, 'Unknown verification');
  if (otp.get('code') !== String(params.otp)) return reply(401, 'Wrong code');
  user.set({ isPhoneVerified: true, phone: otp.get('phone') });
  await user.save(null, M);
  await otp.destroy(M);
  return reply(200, 'Phone verified');
}, USER);

Parse.Cloud.define('getRRData', async () =>
  reply(200, 'Success', { data: await new Parse.Query('Rewards').ascending('coin').find(M) }));

Parse.Cloud.define('redeemReward', async ({ user, params }) => {
  const reward = await new Parse.Query('Rewards').equalTo('reward_no', String(params.reward_no)).first(M);
  if (!reward) return reply(404, 'Unknown reward');
  await user.fetch(M);
  const cost = reward.get('coin');
  if ((user.get('coins') || 0) < cost) return reply(402, 'Not enough coins');
  user.increment('coins', -cost);
  await user.save(null, M);
  const name = reward.get('name');
  await saveRow('RewardsHistory', user, {
    name, game: reward.get('game'), icon: reward.get('icon'), code: '', pin: '', status: 'pending',
    note: 'Your reward will be delivered soon', gameUserId: params.gameUserId, gameServerId: params.gameServerId,
    isAccountRequired: !!reward.get('input_value'),
  });
  await saveRow('CoinsHistory', user, { title: `Redeemed ${name}`, coins: -cost });
  return reply(200, 'Reward requested');
}, USER);

Parse.Cloud.define('claimScratchCard', async ({ user, params }) => {
  const cards = () => new Parse.Query('ScratchCard').equalTo('user', user.id);
  const card = await cards().get(String(params.scratchId), M).catch(() => null);
  if (!card || card.get('isCollected')) return reply(404, 'No such card to collect');
  card.set('isCollected', true);
  await card.save(null, M);
  user.increment('coins', card.get('coins'));
  user.set('scratchCards', await cards().notEqualTo('isCollected', true).count(M));
  await user.save(null, M);
  await saveRow('CoinsHistory', user, { title: 'Scratch card', coins: card.get('coins') });
  return reply(200, 'Card collected');
}, USER);

Parse.Cloud.define('setReviewed', async ({ user, params }) => {
  user.set('reviewState', String(params.state));
  await user.save(null, M);
  return reply(200, 'Saved');
}, USER);

// The device's data set that the app sends after sign-in, encrypted with the AppConfig key and init vector
// that initData gave (AES/CBC/PKCS5Padding, Base64): the user's brand, model and advertising id come from it.
Parse.Cloud.beforeSave(Parse.User, async ({ object }) => {
  if (!object.dirtyKeys().includes('dataSet')) return;
  const config = await new Parse.Query('AppConfig').first(M);
  const decipher = crypto.createDecipheriv('aes-256-cbc', Buffer.from(config.get('key')), Buffer.from(config.get('initVector')));
  const data = JSON.parse(decipher.update(object.get('dataSet'), 'base64', 'utf8') + decipher.final('utf8'));
  object.set({ brand: data.brand, model: data.model });
  if (data.advertisingId) object.set('advertisingId', data.advertisingId);
});

// A new user who came with a referrer (the referring user's id, from the install referrer) credits that user
// once: a Referrals row with the new user's name, and the coins.
const REFERRAL_COINS = 100;
Parse.Cloud.afterSave(Parse.User, async ({ object, original }) => {
  const referBy = object.get('referrer');
  if (!referBy || referBy === object.id || (original && original.get('referrer'))) return;
  const referrer = await new Parse.Query(Parse.User).get(referBy, M).catch(() => null);
  if (!referrer) return;
  const name = object.get('full_name');
  await new Parse.Object('Referrals', { referBy, name, coins: REFERRAL_COINS }).save(null, M);
  referrer.increment('coins', REFERRAL_COINS);
  await referrer.save(null, M);
  await saveRow('CoinsHistory', referrer, { title: `Invited ${name}`, coins: REFERRAL_COINS });
});
